/*
 * Base for presenters that hold a view weakly along with a model, and redraw only once both are
 * present. bindView() and setModel() may come in either order, and whichever call completes the
 * pair triggers updateView(). setModel() calls resetState() before storing the new model.
 */
package net.drarorel.tCloud.presenter;

import java.lang.ref.WeakReference;

/**
 * 基本Presenter 基类封装
 */
public abstract class BaseNewPresenter<V, M> {
    private WeakReference<V> view;

    protected M model;

    public void bindView(V view) {
        this.view = new WeakReference<>(view);
        if (setupDone()) updateView();
    }

    /**
     * Returns null both before binding or after unbindView(), and once the view has been
     * garbage-collected.
     */
    protected V view() {
        if (view == null) return null;
        return view.get();
    }

    public void unbindView() {
        view = null;
    }

    /**
     * 设置数据 初始化
     *
     * @param model 数据
     */
    public void setModel(M model) {
        resetState();
        this.model = model;
        if (setupDone()) updateView();
    }

    /**
     * 检查数据 防止空数据刷新View
     *
     * @return 是否可以调用updateView方法来更新view
     */
    protected boolean setupDone() {
        return view() != null && model != null;
    }

    /**
     * detach释放数据 防止内存泄漏
     */
    public abstract void clear();

    /**
     * 重置状态，如停止Loading，清空数据
     */
    protected void resetState() {
    }

    /**
     * 更新页面状态
     */
    protected abstract void updateView();
}
