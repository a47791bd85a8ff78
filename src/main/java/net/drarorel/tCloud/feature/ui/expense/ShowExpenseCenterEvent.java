package net.drarorel.tCloud.feature.ui.expense;

/**
 *
 * @Description 显示缴费中心
 */
public class ShowExpenseCenterEvent {
}
