/*
 * Assigns ForgetPresenter's package-private model field from a Provider.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.ForgetModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPresenter_MembersInjector
    implements MembersInjector<ForgetPresenter> {
  private final Provider<ForgetModel> modelProvider;

  public ForgetPresenter_MembersInjector(Provider<ForgetModel> modelProvider) {
    // Checked only when assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<ForgetPresenter> create(
      Provider<ForgetModel> modelProvider) {
    return new ForgetPresenter_MembersInjector(modelProvider);
  }

  /**
   * A null instance raises NullPointerException; otherwise the provider is asked for a value on
   * every call.
   */
  @Override
  public void injectMembers(ForgetPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  /**
   * Skips the null check done by injectMembers.
   */
  public static void injectModel(
      ForgetPresenter instance, Provider<ForgetModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
