/*
 * Fills the model field of a RecordPresenter from a Provider of RecordModel, following Dagger's
 * MembersInjector contract. create and the constructor only store the provider. injectMembers
 * rejects a null target, while the static injectModel writes the field with no null check.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.RecordModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPresenter_MembersInjector implements MembersInjector<RecordPresenter> {
    private final Provider<RecordModel> modelProvider;

    public RecordPresenter_MembersInjector(Provider<RecordModel> modelProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is stored
        // and only fails later when get() is called.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<RecordPresenter> create(Provider<RecordModel> modelProvider) {
        return new RecordPresenter_MembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(RecordPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.model = this.modelProvider.get();
        }
    }

    public static void injectModel(RecordPresenter instance, Provider<RecordModel> modelProvider) {
        instance.model = modelProvider.get();
    }
}
