/*
 * Broadcasts an error code to observers; setChanged comes first, since notifyObservers skips
 * unchanged state.
 */
package com.valtavia.wxl.bangforum.ui.shop.wxhelper.observable;

import java.util.Observable;

public class WechatObservable extends Observable {
    public void sendStateChange(int errorCode){
        setChanged();
        notifyObservers(errorCode);
    }
}
