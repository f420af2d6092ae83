/*
 * Fills the package-private model field of a FragmentMyPresenter with one Provider.get() result
 * per injection, which is why this class sits in the presenter's own package. Callers either keep
 * an injector built by create() and call injectMembers, or call the static injectModel directly.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.FragmentMyModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMyPresenter_MembersInjector implements MembersInjector<FragmentMyPresenter> {
  private final Provider<FragmentMyModel> modelProvider;

  public FragmentMyPresenter_MembersInjector(Provider<FragmentMyModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<FragmentMyPresenter> create(Provider<FragmentMyModel> modelProvider) {
    return new FragmentMyPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(FragmentMyPresenter instance) {
    // A null instance is rejected before the provider is touched, so get() is not called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(FragmentMyPresenter instance, Provider<FragmentMyModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
