/*
 * Implements ModelComponent by wiring every model factory to one AppService source taken from an
 * AppComponent, and each presenter's MembersInjector to the model factory it needs. Control runs
 * Builder.appComponent(...), then build(), which checks the dependency and calls the private
 * constructor, then initialize(), which assembles all providers and injectors once. After that,
 * each inject(...) call hands a presenter to its stored MembersInjector, and each model getter
 * builds a model straight from a new appComponent.appService() lookup. The component itself keeps
 * no model instances; the provider and injector fields set in initialize() are its only state.
 */
package com.ralvonia.xdqdb.common;

import com.ralvonia.xdqdb.mvp.model.AuthModel;
import com.ralvonia.xdqdb.mvp.model.AuthModel_Factory;
import com.ralvonia.xdqdb.mvp.model.FeedbackModel;
import com.ralvonia.xdqdb.mvp.model.FeedbackModel_Factory;
import com.ralvonia.xdqdb.mvp.model.ForgetModel;
import com.ralvonia.xdqdb.mvp.model.ForgetModel_Factory;
import com.ralvonia.xdqdb.mvp.model.FragmentMyModel;
import com.ralvonia.xdqdb.mvp.model.FragmentMyModel_Factory;
import com.ralvonia.xdqdb.mvp.model.GrabSingleModel;
import com.ralvonia.xdqdb.mvp.model.GrabSingleModel_Factory;
import com.ralvonia.xdqdb.mvp.model.LoginModel;
import com.ralvonia.xdqdb.mvp.model.LoginModel_Factory;
import com.ralvonia.xdqdb.mvp.model.MessageModel;
import com.ralvonia.xdqdb.mvp.model.MessageModel_Factory;
import com.ralvonia.xdqdb.mvp.model.OderModel;
import com.ralvonia.xdqdb.mvp.model.OderModel_Factory;
import com.ralvonia.xdqdb.mvp.model.OrderDetailsModel;
import com.ralvonia.xdqdb.mvp.model.OrderDetailsModel_Factory;
import com.ralvonia.xdqdb.mvp.model.OrderStatusModel;
import com.ralvonia.xdqdb.mvp.model.OrderStatusModel_Factory;
import com.ralvonia.xdqdb.mvp.model.RecordModel;
import com.ralvonia.xdqdb.mvp.model.RecordModel_Factory;
import com.ralvonia.xdqdb.mvp.model.RegisterModel;
import com.ralvonia.xdqdb.mvp.model.RegisterModel_Factory;
import com.ralvonia.xdqdb.mvp.model.ScreenModel;
import com.ralvonia.xdqdb.mvp.model.ScreenModel_Factory;
import com.ralvonia.xdqdb.mvp.model.StartModel;
import com.ralvonia.xdqdb.mvp.model.StartModel_Factory;
import com.ralvonia.xdqdb.mvp.model.UserInforModel;
import com.ralvonia.xdqdb.mvp.model.UserInforModel_Factory;
import com.ralvonia.xdqdb.mvp.model.UserNoInforModel;
import com.ralvonia.xdqdb.mvp.model.UserNoInforModel_Factory;
import com.ralvonia.xdqdb.mvp.model.WebModel;
import com.ralvonia.xdqdb.mvp.model.WebModel_Factory;
import com.ralvonia.xdqdb.mvp.presenter.AuthPresenter;
import com.ralvonia.xdqdb.mvp.presenter.AuthPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.FeedbackPresenter;
import com.ralvonia.xdqdb.mvp.presenter.FeedbackPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.ForgetPresenter;
import com.ralvonia.xdqdb.mvp.presenter.ForgetPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.FragmentGrabSinglePresenter;
import com.ralvonia.xdqdb.mvp.presenter.FragmentGrabSinglePresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.FragmentMyPresenter;
import com.ralvonia.xdqdb.mvp.presenter.FragmentMyPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.FragmentOrderPresenter;
import com.ralvonia.xdqdb.mvp.presenter.FragmentOrderPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.HomeScreenPresnter;
import com.ralvonia.xdqdb.mvp.presenter.HomeScreenPresnter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.LoginPresenter;
import com.ralvonia.xdqdb.mvp.presenter.LoginPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.MessagePresenter;
import com.ralvonia.xdqdb.mvp.presenter.MessagePresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.OrderDetailsPresenter;
import com.ralvonia.xdqdb.mvp.presenter.OrderDetailsPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.OrderStatusPresenter;
import com.ralvonia.xdqdb.mvp.presenter.OrderStatusPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.RecordPresenter;
import com.ralvonia.xdqdb.mvp.presenter.RecordPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.RegisterPresenter;
import com.ralvonia.xdqdb.mvp.presenter.RegisterPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.StartPresenter;
import com.ralvonia.xdqdb.mvp.presenter.StartPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.UserInforPresenter;
import com.ralvonia.xdqdb.mvp.presenter.UserInforPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.UserNoInforPresenter;
import com.ralvonia.xdqdb.mvp.presenter.UserNoInforPresenter_MembersInjector;
import com.ralvonia.xdqdb.mvp.presenter.UserRechargePresenter;
import com.ralvonia.xdqdb.mvp.presenter.UserRechargePresenter_MembersInjector;
import com.ralvonia.xdqdb.network.AppService;
import com.ralvonia.xdqdb.utils.WebPresenter;
import com.ralvonia.xdqdb.utils.WebPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class is final and its constructor private, so the only way to obtain one is through
 * Builder.build().
 */
@SuppressWarnings("unchecked")
public final class DaggerModelComponent implements ModelComponent {
  /**
   * Shared source of AppService for every model factory below.
   */
  private Provider<AppService> appServiceProvider;

  /**
   * Each model provider field is followed by the MembersInjector built from it; the injector holds
   * that provider and draws a model from it while injecting a presenter.
   */
  private Provider<RegisterModel> registerModelProvider;

  private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private Provider<LoginModel> loginModelProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<ForgetModel> forgetModelProvider;

  private MembersInjector<ForgetPresenter> forgetPresenterMembersInjector;

  private Provider<UserNoInforModel> userNoInforModelProvider;

  private MembersInjector<UserNoInforPresenter> userNoInforPresenterMembersInjector;

  private Provider<FragmentMyModel> fragmentMyModelProvider;

  private MembersInjector<FragmentMyPresenter> fragmentMyPresenterMembersInjector;

  private Provider<GrabSingleModel> grabSingleModelProvider;

  /**
   * FragmentGrabSinglePresenter is fed by grabSingleModelProvider, so presenter and model names do
   * not match one-to-one here.
   */
  private MembersInjector<FragmentGrabSinglePresenter> fragmentGrabSinglePresenterMembersInjector;

  private Provider<MessageModel> messageModelProvider;

  private MembersInjector<MessagePresenter> messagePresenterMembersInjector;

  private Provider<OderModel> oderModelProvider;

  /**
   * Built from oderModelProvider, so FragmentOrderPresenter receives an OderModel.
   */
  private MembersInjector<FragmentOrderPresenter> fragmentOrderPresenterMembersInjector;

  private Provider<WebModel> webModelProvider;

  private MembersInjector<WebPresenter> webPresenterMembersInjector;

  private Provider<RecordModel> recordModelProvider;

  private MembersInjector<RecordPresenter> recordPresenterMembersInjector;

  private Provider<UserInforModel> userInforModelProvider;

  private MembersInjector<UserInforPresenter> userInforPresenterMembersInjector;

  /**
   * Has no model provider of its own: initialize() builds it from fragmentMyModelProvider, so
   * UserRechargePresenter and FragmentMyPresenter draw the same model type from the same provider.
   */
  private MembersInjector<UserRechargePresenter> userRechargePresenterMembersInjector;

  private Provider<StartModel> startModelProvider;

  private MembersInjector<StartPresenter> startPresenterMembersInjector;

  private Provider<FeedbackModel> feedbackModelProvider;

  private MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

  private Provider<OrderStatusModel> orderStatusModelProvider;

  private MembersInjector<OrderStatusPresenter> orderStatusPresenterMembersInjector;

  private Provider<AuthModel> authModelProvider;

  private MembersInjector<AuthPresenter> authPresenterMembersInjector;

  private Provider<OrderDetailsModel> orderDetailsModelProvider;

  private MembersInjector<OrderDetailsPresenter> orderDetailsPresenterMembersInjector;

  private Provider<ScreenModel> screenModelProvider;

  /**
   * Built from screenModelProvider, so HomeScreenPresnter receives a ScreenModel rather than a
   * model named after the presenter.
   */
  private MembersInjector<HomeScreenPresnter> homeScreenPresnterMembersInjector;

  /**
   * Only Builder.build() calls this, after it has already rejected a missing AppComponent; the
   * assert is checked only when the JVM runs with assertions enabled.
   */
  private DaggerModelComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call; appComponent(...) must be set on it before build()
   * or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per component, from the constructor. Order matters: appServiceProvider is assigned
   * first because every Model_Factory.create call receives the field's current value, and each
   * model provider is assigned before the MembersInjector created from it; moving an injector
   * above its provider would pass in a still-null field.
   */
  private void initialize(final Builder builder) {
    this.appServiceProvider = new Factory<AppService>() {
      // builder.appComponent is read once, when this Factory is created, so later calls on the
      // same Builder do not change which AppComponent this component uses.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppService get() {
        // If appService() returns null, this throws a NullPointerException at model creation
        // time, not when the component is built.
        return Preconditions.checkNotNull(
            appComponent.appService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // All seventeen model factories below share this single appServiceProvider, so every model
    // they create goes back to appComponent.appService() for its AppService.
    this.registerModelProvider = RegisterModel_Factory.create(appServiceProvider);

    this.registerPresenterMembersInjector =
        RegisterPresenter_MembersInjector.create(registerModelProvider);

    this.loginModelProvider = LoginModel_Factory.create(appServiceProvider);

    this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(loginModelProvider);

    this.forgetModelProvider = ForgetModel_Factory.create(appServiceProvider);

    this.forgetPresenterMembersInjector =
        ForgetPresenter_MembersInjector.create(forgetModelProvider);

    this.userNoInforModelProvider = UserNoInforModel_Factory.create(appServiceProvider);

    this.userNoInforPresenterMembersInjector =
        UserNoInforPresenter_MembersInjector.create(userNoInforModelProvider);

    this.fragmentMyModelProvider = FragmentMyModel_Factory.create(appServiceProvider);

    this.fragmentMyPresenterMembersInjector =
        FragmentMyPresenter_MembersInjector.create(fragmentMyModelProvider);

    this.grabSingleModelProvider = GrabSingleModel_Factory.create(appServiceProvider);

    this.fragmentGrabSinglePresenterMembersInjector =
        FragmentGrabSinglePresenter_MembersInjector.create(grabSingleModelProvider);

    this.messageModelProvider = MessageModel_Factory.create(appServiceProvider);

    this.messagePresenterMembersInjector =
        MessagePresenter_MembersInjector.create(messageModelProvider);

    this.oderModelProvider = OderModel_Factory.create(appServiceProvider);

    this.fragmentOrderPresenterMembersInjector =
        FragmentOrderPresenter_MembersInjector.create(oderModelProvider);

    this.webModelProvider = WebModel_Factory.create(appServiceProvider);

    this.webPresenterMembersInjector = WebPresenter_MembersInjector.create(webModelProvider);

    this.recordModelProvider = RecordModel_Factory.create(appServiceProvider);

    this.recordPresenterMembersInjector =
        RecordPresenter_MembersInjector.create(recordModelProvider);

    this.userInforModelProvider = UserInforModel_Factory.create(appServiceProvider);

    this.userInforPresenterMembersInjector =
        UserInforPresenter_MembersInjector.create(userInforModelProvider);

    // Takes fragmentMyModelProvider instead of a dedicated provider, so this assignment must stay
    // after fragmentMyModelProvider is set.
    this.userRechargePresenterMembersInjector =
        UserRechargePresenter_MembersInjector.create(fragmentMyModelProvider);

    this.startModelProvider = StartModel_Factory.create(appServiceProvider);

    this.startPresenterMembersInjector = StartPresenter_MembersInjector.create(startModelProvider);

    this.feedbackModelProvider = FeedbackModel_Factory.create(appServiceProvider);

    this.feedbackPresenterMembersInjector =
        FeedbackPresenter_MembersInjector.create(feedbackModelProvider);

    this.orderStatusModelProvider = OrderStatusModel_Factory.create(appServiceProvider);

    this.orderStatusPresenterMembersInjector =
        OrderStatusPresenter_MembersInjector.create(orderStatusModelProvider);

    this.authModelProvider = AuthModel_Factory.create(appServiceProvider);

    this.authPresenterMembersInjector = AuthPresenter_MembersInjector.create(authModelProvider);

    this.orderDetailsModelProvider = OrderDetailsModel_Factory.create(appServiceProvider);

    this.orderDetailsPresenterMembersInjector =
        OrderDetailsPresenter_MembersInjector.create(orderDetailsModelProvider);

    this.screenModelProvider = ScreenModel_Factory.create(appServiceProvider);

    this.homeScreenPresnterMembersInjector =
        HomeScreenPresnter_MembersInjector.create(screenModelProvider);
  }

  @Override
  public void inject(RegisterPresenter presenter) {
    // Fills the presenter's injected members with a RegisterModel drawn from
    // registerModelProvider; the presenter must already exist, since this method never constructs
    // one.
    registerPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public RegisterModel REGISTER_MODEL() {
    // Does not go through registerModelProvider; it calls the factory's static helper with a new
    // appServiceProvider.get() result, so a null from appService() surfaces on this call. Every
    // model getter below follows the same pattern.
    return RegisterModel_Factory.newRegisterModel(appServiceProvider.get());
  }

  @Override
  public void inject(LoginPresenter presenter) {
    loginPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public LoginModel LOGIN_MODEL() {
    return LoginModel_Factory.newLoginModel(appServiceProvider.get());
  }

  @Override
  public void inject(ForgetPresenter presenter) {
    forgetPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public ForgetModel FORGET_MODEL() {
    return ForgetModel_Factory.newForgetModel(appServiceProvider.get());
  }

  @Override
  public void inject(UserNoInforPresenter presenter) {
    userNoInforPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public UserNoInforModel USER_NO_INFOR_MODEL() {
    return UserNoInforModel_Factory.newUserNoInforModel(appServiceProvider.get());
  }

  @Override
  public void inject(FragmentMyPresenter presenter) {
    fragmentMyPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public FragmentMyModel FRAGMENT_MY_MODEL() {
    return FragmentMyModel_Factory.newFragmentMyModel(appServiceProvider.get());
  }

  @Override
  public void inject(FragmentGrabSinglePresenter presenter) {
    fragmentGrabSinglePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public GrabSingleModel GRAB_SINGLE_MODEL() {
    return GrabSingleModel_Factory.newGrabSingleModel(appServiceProvider.get());
  }

  @Override
  public void inject(MessagePresenter presenter) {
    messagePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public MessageModel MESSAGE_MODEL() {
    return MessageModel_Factory.newMessageModel(appServiceProvider.get());
  }

  @Override
  public void inject(FragmentOrderPresenter presenter) {
    fragmentOrderPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public OderModel ODER_MODEL() {
    // Builds the same OderModel type that FragmentOrderPresenter is injected with, from a new
    // AppService lookup.
    return OderModel_Factory.newOderModel(appServiceProvider.get());
  }

  @Override
  public void inject(WebPresenter presenter) {
    webPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public WebModel WEB_MODEL() {
    return WebModel_Factory.newWebModel(appServiceProvider.get());
  }

  @Override
  public void inject(RecordPresenter presenter) {
    recordPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public RecordModel RECORD_MODEL() {
    return RecordModel_Factory.newRecordModel(appServiceProvider.get());
  }

  @Override
  public void inject(UserInforPresenter presenter) {
    userInforPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public UserInforModel USER_INFOR_MODEL() {
    return UserInforModel_Factory.newUserInforModel(appServiceProvider.get());
  }

  @Override
  public void inject(UserRechargePresenter presenter) {
    // Injects from fragmentMyModelProvider, so UserRechargePresenter gets a FragmentMyModel; there
    // is no recharge-specific model getter to pair with it.
    userRechargePresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(StartPresenter presenter) {
    startPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public StartModel START_MODEL() {
    return StartModel_Factory.newStartModel(appServiceProvider.get());
  }

  @Override
  public void inject(FeedbackPresenter presenter) {
    feedbackPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public FeedbackModel FEEDBACK_MODEL() {
    return FeedbackModel_Factory.newFeedbackModel(appServiceProvider.get());
  }

  @Override
  public void inject(OrderStatusPresenter presenter) {
    orderStatusPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public OrderStatusModel ORDER_STATUS_MODEL() {
    return OrderStatusModel_Factory.newOrderStatusModel(appServiceProvider.get());
  }

  @Override
  public void inject(AuthPresenter authPresenter) {
    authPresenterMembersInjector.injectMembers(authPresenter);
  }

  /**
   * The lowercase name must match ModelComponent exactly for this override to compile; Dagger
   * binds it by its AuthModel return type, not by the name.
   */
  @Override
  public AuthModel authmodel() {
    return AuthModel_Factory.newAuthModel(appServiceProvider.get());
  }

  @Override
  public void inject(OrderDetailsPresenter orderDetailsPresenter) {
    orderDetailsPresenterMembersInjector.injectMembers(orderDetailsPresenter);
  }

  @Override
  public OrderDetailsModel orderDetailsModel() {
    return OrderDetailsModel_Factory.newOrderDetailsModel(appServiceProvider.get());
  }

  @Override
  public void inject(HomeScreenPresnter presnter) {
    // The HomeScreenPresnter spelling must match the interface's parameter type for this override
    // to compile; injection uses screenModelProvider.
    homeScreenPresnterMembersInjector.injectMembers(presnter);
  }

  @Override
  public ScreenModel screenModel() {
    return ScreenModel_Factory.newScreenModel(appServiceProvider.get());
  }

  /**
   * Holds the single dependency this component needs until build() consumes it.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() refuses to continue while it is null.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppComponent when appComponent(...) was never called.
     * Each call creates a new, independent component from the current value, so one Builder can
     * produce several components.
     */
    public ModelComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerModelComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once with a NullPointerException from
      // Preconditions.checkNotNull, so the check in build() only catches the never-called case.
      // Returning this allows chained calls.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
