/*
 * Callback through which CommonHttpRequest hands back each post's RequestData.
 */
package loyal.pet2.ane;

import loyal.pet2.ane.unilt.RequestData;

public interface IRequestListenr  {
    // 处理请求状态和结果
    public void RequestCallback(RequestData data);

}
