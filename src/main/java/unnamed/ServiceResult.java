package unnamed;

/**
 * 服务结果
 */
public class ServiceResult {
}
