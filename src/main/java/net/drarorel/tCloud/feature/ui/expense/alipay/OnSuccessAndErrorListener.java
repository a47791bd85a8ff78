/*
 * Callback pair that AliPayTool uses to report the payment status code.
 */
package net.drarorel.tCloud.feature.ui.expense.alipay;

/** 支付成功与失败回调接口 */
public interface OnSuccessAndErrorListener {
	void onSuccess(String resultStatus);
	void onError(String resultStatus);
}
