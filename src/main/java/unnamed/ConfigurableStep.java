/*
 * Base for a step that runs as soon as a callback is attached.
 */
package unnamed;

public abstract class ConfigurableStep {

    StepCallback callback;

    ConfigurableStep() {
    }

    public void attach(StepCallback callback) {
        // The callback is set before execute runs, so execute can use it.
        this.callback = callback;
        execute();
    }

    /**
     * 执行流程
     */
    abstract void execute();
}
