/*
 * Assigns FeedbackPresenter's package-private model field from a Provider, either through
 * injectMembers or through the static injectModel.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.FeedbackModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenter_MembersInjector
    implements MembersInjector<FeedbackPresenter> {
  private final Provider<FeedbackModel> modelProvider;

  public FeedbackPresenter_MembersInjector(Provider<FeedbackModel> modelProvider) {
    // Enforced only when assertions are enabled at run time.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<FeedbackModel> modelProvider) {
    return new FeedbackPresenter_MembersInjector(modelProvider);
  }

  /**
   * Throws NullPointerException for a null instance; otherwise each call takes a value from the
   * provider.
   */
  @Override
  public void injectMembers(FeedbackPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  /**
   * Same assignment as injectMembers, but without the null check.
   */
  public static void injectModel(
      FeedbackPresenter instance, Provider<FeedbackModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
