/*
 * Turns java.util.Observer callbacks into a typed handleStateChange by unboxing the Integer that
 * WechatObservable.sendStateChange passes.
 */
package com.valtavia.wxl.bangforum.ui.shop.wxhelper.observable;

import java.util.Observable;
import java.util.Observer;

public abstract class WechatObserver implements Observer {
    @Override
    public void update(Observable observable, Object o) {
        handleStateChange((Integer) o);
    }
    public abstract void  handleStateChange(int errorCode);
}
