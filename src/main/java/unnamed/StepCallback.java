package unnamed;

/**
 * 流程回调
 */
public interface StepCallback {
}
