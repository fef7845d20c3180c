/*
 * Receives the pricing values passed back through CallHandlerHelp.callBackCoin.
 */
package io.rong.callkit.callBack;

public interface CallCoinCallBack {

    void getCallCoin(int price,int give_coin,int callingTime,int third);
}
