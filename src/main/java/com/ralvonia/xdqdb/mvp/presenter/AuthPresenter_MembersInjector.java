/*
 * Supplies AuthPresenter's authModel field from a Provider. The field is package-private, so this
 * class, in the same package, can assign it directly.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.mvp.model.AuthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPresenter_MembersInjector
    implements MembersInjector<AuthPresenter> {
  private final Provider<AuthModel> authModelProvider;

  public AuthPresenter_MembersInjector(Provider<AuthModel> authModelProvider) {
    // Checked only when Java assertions are enabled.
    assert authModelProvider != null;
    this.authModelProvider = authModelProvider;
  }

  public static MembersInjector<AuthPresenter> create(
      Provider<AuthModel> authModelProvider) {
    return new AuthPresenter_MembersInjector(authModelProvider);
  }

  /**
   * Rejects a null instance with NullPointerException, then takes a value from the provider on
   * each call.
   */
  @Override
  public void injectMembers(AuthPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authModel = authModelProvider.get();
  }

  /**
   * Assigns the field without the null check done by injectMembers.
   */
  public static void injectAuthModel(
      AuthPresenter instance, Provider<AuthModel> authModelProvider) {
    instance.authModel = authModelProvider.get();
  }
}
