/*
 * Sets the package-private model field of FragmentOrderPresenter to a Provider.get() result,
 * through either an injector made by create() or the static injectModel.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.OderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentOrderPresenter_MembersInjector
    implements MembersInjector<FragmentOrderPresenter> {
  private final Provider<OderModel> modelProvider;

  public FragmentOrderPresenter_MembersInjector(Provider<OderModel> modelProvider) {
    // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and surfaces later, when get() is called.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<FragmentOrderPresenter> create(Provider<OderModel> modelProvider) {
    return new FragmentOrderPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(FragmentOrderPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static void injectModel(
      FragmentOrderPresenter instance, Provider<OderModel> modelProvider) {
    instance.model = modelProvider.get();
  }
}
