/*
 * Walks the view's class and its superclasses, creates a presenter for each annotated field,
 * attaches the view to it, stores it in the field and records it. unBindPresenter later detaches
 * every recorded presenter. bindPresenter must come before unBindPresenter; calling bind twice
 * creates new presenters, and the old ones stay recorded until unbind.
 */
package com.jx.vsgo.base.basemvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives every field of the view marked with {@link InjectPresenter} a new presenter of the field's
 * type, attached to the view, and detaches them again on unbind.
 */
public class IProxyImp implements IProxy {
    private final BaseView mView;
    private final List<BasePresenter> mPresenters = new ArrayList<>();

    public IProxyImp(BaseView baseView) {
        this.mView = baseView;
    }

    @Override
    public void bindPresenter() {
        // Stops before Object, so annotated fields declared in base view classes also get
        // presenters.
        for (Class<?> clazz = mView.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getAnnotation(InjectPresenter.class) == null) {
                    continue;
                }
                try {
                    // The field type must be a concrete BasePresenter with a no-arg constructor
                    // that can be reached without setAccessible; otherwise a wrapped
                    // RuntimeException ends binding, and fields bound earlier stay bound.
                    BasePresenter presenter = (BasePresenter) field.getType().getDeclaredConstructor().newInstance();
                    // The presenter is attached before it is assigned, so the view never holds an
                    // unattached presenter.
                    presenter.attach(mView);
                    // setAccessible lets private fields be written.
                    field.setAccessible(true);
                    field.set(mView, presenter);
                    mPresenters.add(presenter);
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new RuntimeException("无法创建 " + field.getType().getName(), e);
                }
            }
        }
    }

    @Override
    public void unBindPresenter() {
        for (BasePresenter presenter : mPresenters) {
            presenter.detach();
        }
        // The list is cleared, so a second unbind detaches nothing.
        mPresenters.clear();
    }
}
