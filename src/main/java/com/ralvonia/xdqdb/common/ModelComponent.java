/*
 * Declares what DaggerModelComponent must implement: for most presenters, a method that returns
 * its model and an inject method that fills an existing presenter's injected members. A caller
 * builds the component with DaggerModelComponent.builder(), supplies an AppComponent, calls
 * build(), and then calls inject on each presenter it creates. The model methods let other code
 * obtain a model directly, built from the same AppService source the injected models use.
 * UserRechargePresenter is the one presenter with an inject method but no model method, and the
 * generated code supplies it with a FragmentMyModel.
 */
package com.ralvonia.xdqdb.common;

import com.ralvonia.xdqdb.mvp.model.AuthModel;
import com.ralvonia.xdqdb.mvp.model.FeedbackModel;
import com.ralvonia.xdqdb.mvp.model.ForgetModel;
import com.ralvonia.xdqdb.mvp.model.FragmentMyModel;
import com.ralvonia.xdqdb.mvp.model.GrabSingleModel;
import com.ralvonia.xdqdb.mvp.model.LoginModel;
import com.ralvonia.xdqdb.mvp.model.MessageModel;
import com.ralvonia.xdqdb.mvp.model.OderModel;
import com.ralvonia.xdqdb.mvp.model.OrderDetailsModel;
import com.ralvonia.xdqdb.mvp.model.OrderStatusModel;
import com.ralvonia.xdqdb.mvp.model.RecordModel;
import com.ralvonia.xdqdb.mvp.model.RegisterModel;
import com.ralvonia.xdqdb.mvp.model.ScreenModel;
import com.ralvonia.xdqdb.mvp.model.StartModel;
import com.ralvonia.xdqdb.mvp.model.UserInforModel;
import com.ralvonia.xdqdb.mvp.model.UserNoInforModel;
import com.ralvonia.xdqdb.mvp.model.WebModel;
import com.ralvonia.xdqdb.mvp.presenter.AuthPresenter;
import com.ralvonia.xdqdb.mvp.presenter.FeedbackPresenter;
import com.ralvonia.xdqdb.mvp.presenter.ForgetPresenter;
import com.ralvonia.xdqdb.mvp.presenter.FragmentGrabSinglePresenter;
import com.ralvonia.xdqdb.mvp.presenter.FragmentMyPresenter;
import com.ralvonia.xdqdb.mvp.presenter.FragmentOrderPresenter;
import com.ralvonia.xdqdb.mvp.presenter.HomeScreenPresnter;
import com.ralvonia.xdqdb.mvp.presenter.LoginPresenter;
import com.ralvonia.xdqdb.mvp.presenter.MessagePresenter;
import com.ralvonia.xdqdb.mvp.presenter.OrderDetailsPresenter;
import com.ralvonia.xdqdb.mvp.presenter.OrderStatusPresenter;
import com.ralvonia.xdqdb.mvp.presenter.RecordPresenter;
import com.ralvonia.xdqdb.mvp.presenter.RegisterPresenter;
import com.ralvonia.xdqdb.mvp.presenter.StartPresenter;
import com.ralvonia.xdqdb.mvp.presenter.UserInforPresenter;
import com.ralvonia.xdqdb.mvp.presenter.UserNoInforPresenter;
import com.ralvonia.xdqdb.mvp.presenter.UserRechargePresenter;
import com.ralvonia.xdqdb.utils.WebPresenter;

import dagger.Component;

/**
 * Dagger generates DaggerModelComponent from this interface. Every model here is built from the
 * AppService exposed by AppComponent, so AppComponent must provide appService().
 */
@Component(dependencies = AppComponent.class)
public interface ModelComponent {
    /**
     * Model methods take no arguments, and the generated implementation caches nothing: each call
     * does its own appService() lookup on AppComponent.
     */
    RegisterModel REGISTER_MODEL();

    /**
     * Only populates members of a presenter the caller already created; it returns nothing and
     * never constructs the presenter.
     */
    void inject(RegisterPresenter presenter);

    LoginModel LOGIN_MODEL();

    void inject(LoginPresenter presenter);

    ForgetModel FORGET_MODEL();

    void inject(ForgetPresenter presenter);

    UserNoInforModel USER_NO_INFOR_MODEL();

    void inject(UserNoInforPresenter presenter);

    FragmentMyModel FRAGMENT_MY_MODEL();

    void inject(FragmentMyPresenter presenter);

    GrabSingleModel GRAB_SINGLE_MODEL();

    void inject(FragmentGrabSinglePresenter presenter);

    MessageModel MESSAGE_MODEL();

    void inject(MessagePresenter presenter);

    /**
     * Returns the model type that FragmentOrderPresenter is injected with in the generated
     * component.
     */
    OderModel ODER_MODEL();

    void inject(FragmentOrderPresenter presenter);

    WebModel WEB_MODEL();

    void inject(WebPresenter presenter);

    RecordModel RECORD_MODEL();

    void inject(RecordPresenter presenter);

    UserInforModel USER_INFOR_MODEL();

    void inject(UserInforPresenter presenter);

    /**
     * Has no matching model method; the generated component injects this presenter from the
     * FragmentMyModel provider.
     */
    void inject(UserRechargePresenter presenter);

    /**
     * Here the inject method precedes its model method; declaration order in this interface does
     * not affect how Dagger wires the bindings.
     */
    void inject(StartPresenter presenter);

    StartModel START_MODEL();

    void inject(FeedbackPresenter presenter);

    FeedbackModel FEEDBACK_MODEL();

    void inject(OrderStatusPresenter presenter);

    OrderStatusModel ORDER_STATUS_MODEL();

    /**
     * Dagger chooses the right inject overload by parameter type, so each presenter type may appear
     * here only once.
     */
    void inject(AuthPresenter authPresenter);

    /**
     * OrderDetailsPresenter is injected with an OrderDetailsModel, the same type
     * orderDetailsModel() returns directly.
     */
    void inject(OrderDetailsPresenter orderDetailsPresenter);

    /**
     * Named in lowercase, unlike the older model methods; Dagger matches provision methods by
     * return type, so the name matters only to callers and to the generated override.
     */
    AuthModel authmodel();


    OrderDetailsModel orderDetailsModel();

    void inject(HomeScreenPresnter presnter);

    /**
     * Returns the ScreenModel that HomeScreenPresnter is injected with, not a model named after
     * that presenter.
     */
    ScreenModel screenModel();
}
