package com.zenvitor.kzsc.netcore.core;

import com.zenvitor.kzsc.netcore.data.BizErrorMsg;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;

/**
 * Takes the result of one request directly, in place of the EventBus events.
 */
public interface ResultCallBack<T> {

    void onResultSuccess(T data);

    void onResultEmpty(NoDataResponse data);

    void onResultFaild(BizErrorMsg data);

    void onResultConnectError(ConnectionErrorMsg data);
}
