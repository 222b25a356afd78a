/*
 * Wraps the typed payload that an ActionHandler reads through getData.
 */
package unnamed;

/**
 * 请求卡片handler处理
 */
public interface ActionRequest<T extends ActionData> {

    T getData();
}
