/*
 * Sets FragmentGrabSinglePresenter's package-private model field from a Provider of
 * GrabSingleModel.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.GrabSingleModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentGrabSinglePresenter_MembersInjector
    implements MembersInjector<FragmentGrabSinglePresenter> {
  private final Provider<GrabSingleModel> modelProvider;

  public FragmentGrabSinglePresenter_MembersInjector(Provider<GrabSingleModel> modelProvider) {
    // Evaluated only when assertions are enabled, so it may not stop a null provider.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<FragmentGrabSinglePresenter> create(
      Provider<GrabSingleModel> modelProvider) {
    return new FragmentGrabSinglePresenter_MembersInjector(modelProvider);
  }

  /**
   * Fails with NullPointerException on a null presenter; otherwise pulls one value from the
   * provider per call.
   */
  @Override
  public void injectMembers(FragmentGrabSinglePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  /**
   * Assigns the same field without checking the instance for null.
   */
  public static void injectModel(
      FragmentGrabSinglePresenter instance, Provider<GrabSingleModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
