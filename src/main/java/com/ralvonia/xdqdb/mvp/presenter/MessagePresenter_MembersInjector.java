package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.MessageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected model field of a MessagePresenter from the provider; a new model is fetched from the
 * provider on every injection.
 */
public final class MessagePresenter_MembersInjector implements MembersInjector<MessagePresenter> {
  private final Provider<MessageModel> modelProvider;

  public MessagePresenter_MembersInjector(Provider<MessageModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MessagePresenter> create(Provider<MessageModel> modelProvider) {
    return new MessagePresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MessagePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(MessagePresenter instance, Provider<MessageModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
