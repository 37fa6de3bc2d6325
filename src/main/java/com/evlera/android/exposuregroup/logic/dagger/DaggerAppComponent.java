/*
 * Builds and holds the app's object graph. A Builder checks its modules, initialize wires every
 * provider once in dependency order, and the inject methods push finished objects into the
 * application, the activities and the fragments. Providers wrapped in DoubleCheck hand out one
 * shared instance per component, while bare factories build a fresh object on each get. Activities
 * and fragments are filled either through the component's own inject methods or through per-class
 * subcomponents that a dispatching injector looks up by class. Every inject path reads fields set
 * by initialize, and the constructor runs initialize before the component can be used.
 */
package com.evlera.android.exposuregroup.logic.dagger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.evlera.android.exposuregroup.ExposureGroupApplication;
import com.evlera.android.exposuregroup.ExposureGroupApplication_MembersInjector;
import com.evlera.android.exposuregroup.data.repository.ClientRepository;
import com.evlera.android.exposuregroup.data.repository.ClientRepositoryImpl_Factory;
import com.evlera.android.exposuregroup.data.repository.LocationRepository;
import com.evlera.android.exposuregroup.data.repository.LocationRepositoryImpl_Factory;
import com.evlera.android.exposuregroup.data.repository.ProductRepository;
import com.evlera.android.exposuregroup.data.repository.ProductRepositoryImpl_Factory;
import com.evlera.android.exposuregroup.data.repository.ReportRepository;
import com.evlera.android.exposuregroup.data.repository.ReportRepositoryImpl_Factory;
import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepository;
import com.evlera.android.exposuregroup.data.repository.UnloadingLocationRepositoryImpl_Factory;
import com.evlera.android.exposuregroup.data.repository.UserRepository;
import com.evlera.android.exposuregroup.data.repository.UserRepositoryImpl_Factory;
import com.evlera.android.exposuregroup.data.repository.VehicleRepository;
import com.evlera.android.exposuregroup.data.repository.VehicleRepositoryImpl_Factory;
import com.evlera.android.exposuregroup.data.repository.database.ExposureGroupDatabase;
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceImpl;
import com.evlera.android.exposuregroup.data.repository.preferences.PersistenceImpl_Factory;
import com.evlera.android.exposuregroup.data.utils.DeviceTracker;
import com.evlera.android.exposuregroup.logic.app_life.AppLifeTracker;
import com.evlera.android.exposuregroup.logic.app_life.AppLifeTrackerImpl_Factory;
import com.evlera.android.exposuregroup.logic.dagger.ActivitiesBuilderModule_BindDetailActivity.DetailActivitySubcomponent;
import com.evlera.android.exposuregroup.logic.dagger.ActivitiesBuilderModule_BindLoginActivity.LoginActivitySubcomponent;
import com.evlera.android.exposuregroup.logic.dagger.ActivitiesBuilderModule_BindMainActivity.ReportsActivitySubcomponent;
import com.evlera.android.exposuregroup.logic.dagger.ActivitiesBuilderModule_BindNewMessageActivity.NewMessageActivitySubcomponent;
import com.evlera.android.exposuregroup.logic.dagger.ActivitiesBuilderModule_BindResetPasswordActivity.ResetPasswordActivitySubcomponent;
import com.evlera.android.exposuregroup.logic.dagger.ActivitiesBuilderModule_BindSettingsActivity.SettingsActivitySubcomponent;
import com.evlera.android.exposuregroup.logic.dagger.FragmentBuilderModule_ContributeCustomerFragment.CustomerFragmentSubcomponent;
import com.evlera.android.exposuregroup.logic.dagger.FragmentBuilderModule_ContributeInformationFragment.InformationFragmentSubcomponent;
import com.evlera.android.exposuregroup.logic.dagger.FragmentBuilderModule_ContributeReceiptFragment.ReceiptFragmentSubcomponent;
import com.evlera.android.exposuregroup.ui.base.BaseActivity_MembersInjector;
import com.evlera.android.exposuregroup.ui.base.BaseFragment_MembersInjector;
import com.evlera.android.exposuregroup.ui.detail.DetailActivity;
import com.evlera.android.exposuregroup.ui.detail.DetailViewModel;
import com.evlera.android.exposuregroup.ui.detail.DetailViewModel_Factory;
import com.evlera.android.exposuregroup.ui.login.LoginActivity;
import com.evlera.android.exposuregroup.ui.login.LoginViewModel;
import com.evlera.android.exposuregroup.ui.login.LoginViewModel_Factory;
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageActivity;
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageViewModel;
import com.evlera.android.exposuregroup.ui.newMessage.NewMessageViewModel_Factory;
import com.evlera.android.exposuregroup.ui.newMessage.fragments.CustomerFragment;
import com.evlera.android.exposuregroup.ui.newMessage.fragments.InformationFragment;
import com.evlera.android.exposuregroup.ui.newMessage.fragments.ReceiptFragment;
import com.evlera.android.exposuregroup.ui.reports.ReportsActivity;
import com.evlera.android.exposuregroup.ui.reports.ReportsViewModel;
import com.evlera.android.exposuregroup.ui.reports.ReportsViewModel_Factory;
import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordActivity;
import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordViewModel;
import com.evlera.android.exposuregroup.ui.resetPassword.ResetPasswordViewModel_Factory;
import com.evlera.android.exposuregroup.ui.settings.SettingsActivity;
import com.evlera.android.exposuregroup.ui.settings.SettingsViewModel;
import com.evlera.android.exposuregroup.ui.settings.SettingsViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Every provider is an instance field so the non-static inner subcomponent classes can reach the
 * parent's singletons and the shared view-model factory directly, with no copies of their own.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Memoized through DoubleCheck: the first get builds the tracker, and every later get returns
  // that same object, including the one in injectExposureGroupApplication.
  private Provider<AppLifeTracker> provideLifeTracker$app_eurobitReleaseProvider;

  // Memoized, so the persistence object and every OkHttp client built below read the same
  // SharedPreferences instance.
  private Provider<SharedPreferences> provideSharedPreferences$app_eurobitReleaseProvider;

  // Memoized and built from the shared preferences provider, so it must be assigned after that
  // provider.
  private Provider<PersistenceImpl> persistenceImplProvider;

  // Not wrapped in DoubleCheck, so each get runs the module method again. Its only input is the
  // single memoized PersistenceImpl.
  private PersistenceModule_ProvidePersistenceInterface$app_eurobitReleaseFactory providePersistenceInterface$app_eurobitReleaseProvider;

  // Unscoped. Each get calls the module again with a value from the persistence provider above.
  private AppModule_ProvideLanguageTracker$app_eurobitReleaseFactory provideLanguageTracker$app_eurobitReleaseProvider;

  // Unscoped. Each get builds a client from shared preferences, persistence and the language
  // tracker.
  private RestModule_ProvideOkHttpClient$app_eurobitReleaseFactory provideOkHttpClient$app_eurobitReleaseProvider;

  // Unscoped and with no inputs other than the module itself.
  private RestModule_ProvideMoshi$app_eurobitReleaseFactory provideMoshi$app_eurobitReleaseProvider;

  // Unscoped. Each get asks the client and Moshi factories for new values, so two Retrofit gets do
  // not share a client.
  private RestModule_ProvideRetrofit$app_eurobitReleaseFactory provideRetrofit$app_eurobitReleaseProvider;

  // Unscoped. Each get goes back through the Retrofit factory.
  private RestModule_ProvideWebApi$app_eurobitReleaseFactory provideWebApi$app_eurobitReleaseProvider;

  // Memoized, so every repository shares one database object.
  private Provider<ExposureGroupDatabase> provideRoomDatabase$app_eurobitReleaseProvider;

  // Memoized. It is built from the language tracker and persistence providers, and both must be
  // assigned first.
  private Provider<DeviceTracker> provideDeviceTracker$app_eurobitReleaseProvider;

  // Builds a new implementation on each get, but it is read only through the memoized provider
  // below, so one instance is made per component.
  private UserRepositoryImpl_Factory userRepositoryImplProvider;

  // Memoized user repository. Every other repository and all six view models take it as an input.
  private Provider<UserRepository> provideUserRepository$app_eurobitReleaseProvider;

  // Takes the web API, database, persistence, Retrofit and the shared user repository, the same
  // five-input shape the location, product, vehicle and unloading-location implementations use.
  private ClientRepositoryImpl_Factory clientRepositoryImplProvider;

  // Memoized wrapper around the implementation factory above.
  private Provider<ClientRepository> provideClientRepository$app_eurobitReleaseProvider;

  // Reached only through the memoized location provider below.
  private LocationRepositoryImpl_Factory locationRepositoryImplProvider;

  // Memoized, so one location repository per component.
  private Provider<LocationRepository> provideLocationRepository$app_eurobitReleaseProvider;

  // Reached only through the memoized product provider below.
  private ProductRepositoryImpl_Factory productRepositoryImplProvider;

  // Memoized, so one product repository per component.
  private Provider<ProductRepository> provideProductRepository$app_eurobitReleaseProvider;

  // Reached only through the memoized vehicle provider below.
  private VehicleRepositoryImpl_Factory vehicleRepositoryImplProvider;

  // Memoized, so one vehicle repository per component.
  private Provider<VehicleRepository> provideVehicleRepository$app_eurobitReleaseProvider;

  // Reached only through the memoized unloading-location provider below.
  private UnloadingLocationRepositoryImpl_Factory unloadingLocationRepositoryImplProvider;

  // Memoized, so one unloading-location repository per component.
  private Provider<UnloadingLocationRepository> provideUnloadingLocationRepository$app_eurobitReleaseProvider;

  // Unlike the other implementations it takes six inputs, the device tracker and the user
  // repository both.
  private ReportRepositoryImpl_Factory reportRepositoryImplProvider;

  // Memoized. The reports, detail and new-message view models all share it.
  private Provider<ReportRepository> provideReportRepository$app_eurobitReleaseProvider;

  // Unscoped. Each get builds a new reports view model from eight inputs.
  private ReportsViewModel_Factory reportsViewModelProvider;

  // Each get builds a new login view model around the shared user repository.
  private LoginViewModel_Factory loginViewModelProvider;

  // Each get builds a new reset-password view model around the shared user repository.
  private ResetPasswordViewModel_Factory resetPasswordViewModelProvider;

  // Memoized context. Only the detail and new-message view models take it.
  private Provider<Context> provideContext$app_eurobitReleaseProvider;

  // Each get builds a new detail view model from context, reports and users.
  private DetailViewModel_Factory detailViewModelProvider;

  // Each get builds a new view model from nine inputs, the largest set in the graph.
  private NewMessageViewModel_Factory newMessageViewModelProvider;

  // Each get builds a new settings view model around the shared user repository.
  private SettingsViewModel_Factory settingsViewModelProvider;

  // Six entries keyed by view-model class. The values are the unscoped factories above, so each
  // lookup-then-get yields a new view model.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Memoized, so every activity and fragment is handed the same factory instance.
  private Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

  // Each get returns a new builder. It is registered under the activity's class in the injector
  // map.
  private Provider<ReportsActivitySubcomponent.Builder> reportsActivitySubcomponentBuilderProvider;

  // Each get returns a new builder, registered under the login activity class.
  private Provider<LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  // Each get returns a new builder, registered under the reset-password activity class.
  private Provider<ResetPasswordActivitySubcomponent.Builder> resetPasswordActivitySubcomponentBuilderProvider;

  // Each get returns a new builder, registered under the detail activity class.
  private Provider<DetailActivitySubcomponent.Builder> detailActivitySubcomponentBuilderProvider;

  // Each get returns a new builder, registered under the new-message activity class.
  private Provider<NewMessageActivitySubcomponent.Builder> newMessageActivitySubcomponentBuilderProvider;

  // Each get returns a new builder, registered under the settings activity class.
  private Provider<SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;

  // One of the three fragment entries in the nine-entry injector map.
  private Provider<InformationFragmentSubcomponent.Builder> informationFragmentSubcomponentBuilderProvider;

  // Fragment entry. Each get returns a new builder.
  private Provider<CustomerFragmentSubcomponent.Builder> customerFragmentSubcomponentBuilderProvider;

  // Fragment entry. Each get returns a new builder.
  private Provider<ReceiptFragmentSubcomponent.Builder> receiptFragmentSubcomponentBuilderProvider;

  // Private, so Builder.build is the only way in, and build first rejects a missing module or
  // application.
  private DaggerAppComponent(Builder builder) {

    // Wires all providers before the object is returned, so no inject call can see an unassigned
    // field.
    initialize(builder);

  }

  // Entry point. Callers must set both the module and the application before build.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Rebuilt on every call. Nine entries: six activity classes and three fragment classes. The raw
  // Provider casts are needed because Java generics are invariant, so a provider of a specific
  // subcomponent builder is not typed as a provider of AndroidInjector.Factory.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
      ) {
    // The capacity nine matches the number of puts. Lookup is by class key, so an instance of an
    // unlisted class has no factory to dispatch to.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9)
        .put(ReportsActivity.class, (Provider) reportsActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(ResetPasswordActivity.class, (Provider) resetPasswordActivitySubcomponentBuilderProvider)
        .put(DetailActivity.class, (Provider) detailActivitySubcomponentBuilderProvider)
        .put(NewMessageActivity.class, (Provider) newMessageActivitySubcomponentBuilderProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
        .put(InformationFragment.class, (Provider) informationFragmentSubcomponentBuilderProvider)
        .put(CustomerFragment.class, (Provider) customerFragmentSubcomponentBuilderProvider)
        .put(ReceiptFragment.class, (Provider) receiptFragmentSubcomponentBuilderProvider)
        .build();
  }

  // Handed to the application, to every activity as its support-fragment injector, and to every
  // fragment as its child injector.
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // A new DispatchingAndroidInjector is created on every call, all from the same class-keyed
    // map. The three empty maps mean there are no string-keyed entries and no entries keyed by
    // the injected type itself.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  // Uses the same mixed nine-entry map as the fragment injectors. Only the application receives
  // this one.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  // Given to every activity for framework fragments. It is built from the same nine-entry map as
  // the other two injectors.
  private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment2(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  // Fields are assigned in dependency order: each create call receives the provider objects as
  // they are at that moment, so a field passed before its own assignment would be handed over as
  // null. For example, the Retrofit factory needs both the client and Moshi providers to exist
  // first.
  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {
    // Each anonymous provider closes over this component and returns a new builder per get, so
    // every dispatched activity or fragment gets its own subcomponent.
    this.reportsActivitySubcomponentBuilderProvider = new Provider<ReportsActivitySubcomponent.Builder>() {
      @Override
      public ReportsActivitySubcomponent.Builder get() {
        return new ReportsActivitySubcomponentBuilder();
      }
    };
    this.loginActivitySubcomponentBuilderProvider = new Provider<LoginActivitySubcomponent.Builder>() {
      @Override
      public LoginActivitySubcomponent.Builder get() {
        return new LoginActivitySubcomponentBuilder();
      }
    };
    this.resetPasswordActivitySubcomponentBuilderProvider = new Provider<ResetPasswordActivitySubcomponent.Builder>() {
      @Override
      public ResetPasswordActivitySubcomponent.Builder get() {
        return new ResetPasswordActivitySubcomponentBuilder();
      }
    };
    this.detailActivitySubcomponentBuilderProvider = new Provider<DetailActivitySubcomponent.Builder>() {
      @Override
      public DetailActivitySubcomponent.Builder get() {
        return new DetailActivitySubcomponentBuilder();
      }
    };
    this.newMessageActivitySubcomponentBuilderProvider = new Provider<NewMessageActivitySubcomponent.Builder>() {
      @Override
      public NewMessageActivitySubcomponent.Builder get() {
        return new NewMessageActivitySubcomponentBuilder();
      }
    };
    this.settingsActivitySubcomponentBuilderProvider = new Provider<SettingsActivitySubcomponent.Builder>() {
      @Override
      public SettingsActivitySubcomponent.Builder get() {
        return new SettingsActivitySubcomponentBuilder();
      }
    };
    this.informationFragmentSubcomponentBuilderProvider = new Provider<InformationFragmentSubcomponent.Builder>() {
      @Override
      public InformationFragmentSubcomponent.Builder get() {
        return new InformationFragmentSubcomponentBuilder();
      }
    };
    this.customerFragmentSubcomponentBuilderProvider = new Provider<CustomerFragmentSubcomponent.Builder>() {
      @Override
      public CustomerFragmentSubcomponent.Builder get() {
        return new CustomerFragmentSubcomponentBuilder();
      }
    };
    this.receiptFragmentSubcomponentBuilderProvider = new Provider<ReceiptFragmentSubcomponent.Builder>() {
      @Override
      public ReceiptFragmentSubcomponent.Builder get() {
        return new ReceiptFragmentSubcomponentBuilder();
      }
    };
    // The tracker implementation comes from its own factory and passes through the module, and
    // DoubleCheck caches the module's result.
    this.provideLifeTracker$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideLifeTracker$app_eurobitReleaseFactory.create(builder.appModule, AppLifeTrackerImpl_Factory.create()));
    // Assigned early because the persistence implementation and the OkHttp client both read it.
    this.provideSharedPreferences$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferences$app_eurobitReleaseFactory.create(builder.appModule));
    // Needs the shared preferences provider, which is assigned on the previous line.
    this.persistenceImplProvider = DoubleCheck.provider(PersistenceImpl_Factory.create(provideSharedPreferences$app_eurobitReleaseProvider));
    // Needs the persistence implementation provider, which is assigned on the previous line.
    this.providePersistenceInterface$app_eurobitReleaseProvider = PersistenceModule_ProvidePersistenceInterface$app_eurobitReleaseFactory.create(builder.persistenceModule, persistenceImplProvider);
    // Must follow the persistence interface provider, which it takes as its input.
    this.provideLanguageTracker$app_eurobitReleaseProvider = AppModule_ProvideLanguageTracker$app_eurobitReleaseFactory.create(builder.appModule, providePersistenceInterface$app_eurobitReleaseProvider);
    // Needs shared preferences, persistence and the language tracker, all assigned above.
    this.provideOkHttpClient$app_eurobitReleaseProvider = RestModule_ProvideOkHttpClient$app_eurobitReleaseFactory.create(builder.restModule, provideSharedPreferences$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideLanguageTracker$app_eurobitReleaseProvider);
    this.provideMoshi$app_eurobitReleaseProvider = RestModule_ProvideMoshi$app_eurobitReleaseFactory.create(builder.restModule);
    // Takes both the client and Moshi factories, so it must come after each of them.
    this.provideRetrofit$app_eurobitReleaseProvider = RestModule_ProvideRetrofit$app_eurobitReleaseFactory.create(builder.restModule, provideOkHttpClient$app_eurobitReleaseProvider, provideMoshi$app_eurobitReleaseProvider);
    // Depends only on Retrofit.
    this.provideWebApi$app_eurobitReleaseProvider = RestModule_ProvideWebApi$app_eurobitReleaseFactory.create(builder.restModule, provideRetrofit$app_eurobitReleaseProvider);
    // No inputs besides the module, but it must precede every repository implementation factory.
    this.provideRoomDatabase$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideRoomDatabase$app_eurobitReleaseFactory.create(builder.appModule));
    // Needs the language tracker and the persistence interface, assigned earlier.
    this.provideDeviceTracker$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideDeviceTracker$app_eurobitReleaseFactory.create(builder.appModule, provideLanguageTracker$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider));
    // The user repository implementation takes the device tracker where the later implementations
    // take the user repository, so it has to be wired first.
    this.userRepositoryImplProvider = UserRepositoryImpl_Factory.create(provideWebApi$app_eurobitReleaseProvider, provideRoomDatabase$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideRetrofit$app_eurobitReleaseProvider, provideDeviceTracker$app_eurobitReleaseProvider);
    // After this line the user repository is available to the five remaining implementations
    // below.
    this.provideUserRepository$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideUserRepository$app_eurobitReleaseFactory.create(builder.appModule, userRepositoryImplProvider));
    // From here each implementation receives the memoized user repository as its fifth input.
    this.clientRepositoryImplProvider = ClientRepositoryImpl_Factory.create(provideWebApi$app_eurobitReleaseProvider, provideRoomDatabase$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideRetrofit$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.provideClientRepository$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideClientRepository$app_eurobitReleaseFactory.create(builder.appModule, clientRepositoryImplProvider));
    this.locationRepositoryImplProvider = LocationRepositoryImpl_Factory.create(provideWebApi$app_eurobitReleaseProvider, provideRoomDatabase$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideRetrofit$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.provideLocationRepository$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideLocationRepository$app_eurobitReleaseFactory.create(builder.appModule, locationRepositoryImplProvider));
    this.productRepositoryImplProvider = ProductRepositoryImpl_Factory.create(provideWebApi$app_eurobitReleaseProvider, provideRoomDatabase$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideRetrofit$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.provideProductRepository$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideProductRepository$app_eurobitReleaseFactory.create(builder.appModule, productRepositoryImplProvider));
    this.vehicleRepositoryImplProvider = VehicleRepositoryImpl_Factory.create(provideWebApi$app_eurobitReleaseProvider, provideRoomDatabase$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideRetrofit$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.provideVehicleRepository$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideVehicleRepository$app_eurobitReleaseFactory.create(builder.appModule, vehicleRepositoryImplProvider));
    this.unloadingLocationRepositoryImplProvider = UnloadingLocationRepositoryImpl_Factory.create(provideWebApi$app_eurobitReleaseProvider, provideRoomDatabase$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideRetrofit$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.provideUnloadingLocationRepository$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideUnloadingLocationRepository$app_eurobitReleaseFactory.create(builder.appModule, unloadingLocationRepositoryImplProvider));
    // Six inputs. The device tracker comes before the user repository in this factory's argument
    // order.
    this.reportRepositoryImplProvider = ReportRepositoryImpl_Factory.create(provideWebApi$app_eurobitReleaseProvider, provideRoomDatabase$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideRetrofit$app_eurobitReleaseProvider, provideDeviceTracker$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.provideReportRepository$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideReportRepository$app_eurobitReleaseFactory.create(builder.appModule, reportRepositoryImplProvider));
    // Eight inputs: six repositories, persistence and the user repository. All of them must
    // already be assigned.
    this.reportsViewModelProvider = ReportsViewModel_Factory.create(provideClientRepository$app_eurobitReleaseProvider, provideLocationRepository$app_eurobitReleaseProvider, provideProductRepository$app_eurobitReleaseProvider, provideVehicleRepository$app_eurobitReleaseProvider, provideUnloadingLocationRepository$app_eurobitReleaseProvider, provideReportRepository$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.loginViewModelProvider = LoginViewModel_Factory.create(provideUserRepository$app_eurobitReleaseProvider);
    this.resetPasswordViewModelProvider = ResetPasswordViewModel_Factory.create(provideUserRepository$app_eurobitReleaseProvider);
    // Context is wired late but still ahead of the two view models on the next lines that take it.
    this.provideContext$app_eurobitReleaseProvider = DoubleCheck.provider(AppModule_ProvideContext$app_eurobitReleaseFactory.create(builder.appModule));
    this.detailViewModelProvider = DetailViewModel_Factory.create(provideContext$app_eurobitReleaseProvider, provideReportRepository$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.newMessageViewModelProvider = NewMessageViewModel_Factory.create(provideContext$app_eurobitReleaseProvider, providePersistenceInterface$app_eurobitReleaseProvider, provideReportRepository$app_eurobitReleaseProvider, provideVehicleRepository$app_eurobitReleaseProvider, provideUnloadingLocationRepository$app_eurobitReleaseProvider, provideLocationRepository$app_eurobitReleaseProvider, provideClientRepository$app_eurobitReleaseProvider, provideProductRepository$app_eurobitReleaseProvider, provideUserRepository$app_eurobitReleaseProvider);
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(provideUserRepository$app_eurobitReleaseProvider);
    // Six puts against a declared size of six. The raw casts bridge each concrete factory to
    // Provider of ViewModel.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(ReportsViewModel.class, (Provider) reportsViewModelProvider)
        .put(LoginViewModel.class, (Provider) loginViewModelProvider)
        .put(ResetPasswordViewModel.class, (Provider) resetPasswordViewModelProvider)
        .put(DetailViewModel.class, (Provider) detailViewModelProvider)
        .put(NewMessageViewModel.class, (Provider) newMessageViewModelProvider)
        .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
        .build();
    // Assigned last because it wraps the map provider, which depends on all six view-model
    // factories.
    this.daggerViewModelFactoryProvider = DoubleCheck.provider(DaggerViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Fills the application's fields directly on the calling thread.
  @Override
  public void inject(ExposureGroupApplication exposureGroupApplication) {
    injectExposureGroupApplication(exposureGroupApplication);
  }

  // Component-level path. It performs the same three steps as the subcomponent path, so the two
  // must be changed together.
  @Override
  public void inject(ReportsActivity reportsActivity) {
    injectReportsActivity(reportsActivity);
  }

  // Same three-step injection as the other activities.
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  // Same three-step injection as the other activities.
  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    injectResetPasswordActivity(resetPasswordActivity);
  }

  // Same three-step injection as the other activities.
  @Override
  public void inject(DetailActivity detailActivity) {
    injectDetailActivity(detailActivity);
  }

  // Same three-step injection as the other activities.
  @Override
  public void inject(NewMessageActivity newMessageActivity) {
    injectNewMessageActivity(newMessageActivity);
  }

  // Same three-step injection as the other activities.
  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  // Sets three members. The two dispatching injectors are separate objects built from the same
  // map, and the tracker is the component's single memoized instance.
  private ExposureGroupApplication injectExposureGroupApplication(
      ExposureGroupApplication instance) {
    ExposureGroupApplication_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
    ExposureGroupApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    ExposureGroupApplication_MembersInjector.injectAppLifeTracker(instance, provideLifeTracker$app_eurobitReleaseProvider.get());
    return instance;
  }

  // Shared shape for all six activities: the support-fragment injector, the framework-fragment
  // injector, then the single view-model factory.
  private ReportsActivity injectReportsActivity(ReportsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // The memoized provider hands every activity the same factory instance.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private DetailActivity injectDetailActivity(DetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private NewMessageActivity injectNewMessageActivity(NewMessageActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  // Only the module and application have setters, so the REST and persistence modules are always
  // created by build itself.
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private RestModule restModule;

    private PersistenceModule persistenceModule;

    /**
     * Required: build throws IllegalStateException if it is still null.
     */
    private Application application;

    /**
     * The module check runs before the application check, so if both are missing the exception
     * names only AppModule.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are filled in here because the Builder offers no setter for this module.
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      // Same defaulting as the REST module.
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself, so initialize reads all three modules from it.
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder appModule(AppModule module) {
      // Preconditions.checkNotNull rejects null at set time rather than deferring the failure to
      // build.
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder application(Application application) {
      // Null is rejected here, so build's own null check fails only when this setter was never
      // called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  // seedInstance must be called before build. Each instance is made by the matching provider in
  // initialize.
  private final class ReportsActivitySubcomponentBuilder extends ReportsActivitySubcomponent.Builder {
    private ReportsActivity seedInstance;

    @Override
    public ReportsActivitySubcomponent build() {
      // Guards against build being called before a seed instance is supplied.
      if (seedInstance == null) {
        throw new IllegalStateException(ReportsActivity.class.getCanonicalName() + " must be set");
      }
      return new ReportsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReportsActivity instance) {
      // Null is rejected immediately, so a stored seed is always non-null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Keeps nothing from the builder, including the seed instance. Injection draws entirely on the
  // parent component's fields.
  private final class ReportsActivitySubcomponentImpl implements ReportsActivitySubcomponent {
    private ReportsActivitySubcomponentImpl(ReportsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ReportsActivity activity) {
      injectReportsActivity(activity);
    }

    /**
     * Same three steps as the component's own injectReportsActivity.
     */
    private ReportsActivity injectReportsActivity(ReportsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Same seed-then-build contract as the reports builder.
  private final class LoginActivitySubcomponentBuilder extends LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless. It delegates to the parent's providers.
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Mirrors the component-level login injection.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Same seed-then-build contract as the other activity builders.
  private final class ResetPasswordActivitySubcomponentBuilder extends ResetPasswordActivitySubcomponent.Builder {
    private ResetPasswordActivity seedInstance;

    @Override
    public ResetPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ResetPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ResetPasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ResetPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless. It delegates to the parent's providers.
  private final class ResetPasswordActivitySubcomponentImpl implements ResetPasswordActivitySubcomponent {
    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    /**
     * Mirrors the component-level reset-password injection.
     */
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Same seed-then-build contract as the other activity builders.
  private final class DetailActivitySubcomponentBuilder extends DetailActivitySubcomponent.Builder {
    private DetailActivity seedInstance;

    @Override
    public DetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DetailActivity.class.getCanonicalName() + " must be set");
      }
      return new DetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless. It delegates to the parent's providers.
  private final class DetailActivitySubcomponentImpl implements DetailActivitySubcomponent {
    private DetailActivitySubcomponentImpl(DetailActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(DetailActivity activity) {
      injectDetailActivity(activity);
    }

    /**
     * Mirrors the component-level detail injection.
     */
    private DetailActivity injectDetailActivity(DetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Same seed-then-build contract as the other activity builders.
  private final class NewMessageActivitySubcomponentBuilder extends NewMessageActivitySubcomponent.Builder {
    private NewMessageActivity seedInstance;

    @Override
    public NewMessageActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NewMessageActivity.class.getCanonicalName() + " must be set");
      }
      return new NewMessageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewMessageActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless. It delegates to the parent's providers.
  private final class NewMessageActivitySubcomponentImpl implements NewMessageActivitySubcomponent {
    private NewMessageActivitySubcomponentImpl(NewMessageActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(NewMessageActivity activity) {
      injectNewMessageActivity(activity);
    }

    /**
     * Mirrors the component-level new-message injection.
     */
    private NewMessageActivity injectNewMessageActivity(NewMessageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Same seed-then-build contract as the other activity builders.
  private final class SettingsActivitySubcomponentBuilder extends SettingsActivitySubcomponent.Builder {
    private SettingsActivity seedInstance;

    @Override
    public SettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless. It delegates to the parent's providers.
  private final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Mirrors the component-level settings injection.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Fragment builder. The seed instance must be set before build, as with the activity builders.
  private final class InformationFragmentSubcomponentBuilder extends InformationFragmentSubcomponent.Builder {
    private InformationFragment seedInstance;

    @Override
    public InformationFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InformationFragment.class.getCanonicalName() + " must be set");
      }
      return new InformationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InformationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless. Fragments have no component-level inject method, so this is their only injection
  // path.
  private final class InformationFragmentSubcomponentImpl implements InformationFragmentSubcomponent {
    private InformationFragmentSubcomponentImpl(InformationFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(InformationFragment fragment) {
      injectInformationFragment(fragment);
    }

    /**
     * Fragments get two members: a child-fragment injector and the view-model factory. There is no
     * framework-fragment injector here.
     */
    private InformationFragment injectInformationFragment(InformationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The same memoized factory the hosting activity receives.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Same seed-then-build contract as the information fragment builder.
  private final class CustomerFragmentSubcomponentBuilder extends CustomerFragmentSubcomponent.Builder {
    private CustomerFragment seedInstance;

    @Override
    public CustomerFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CustomerFragment.class.getCanonicalName() + " must be set");
      }
      return new CustomerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CustomerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless. It delegates to the parent's providers.
  private final class CustomerFragmentSubcomponentImpl implements CustomerFragmentSubcomponent {
    private CustomerFragmentSubcomponentImpl(CustomerFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CustomerFragment fragment) {
      injectCustomerFragment(fragment);
    }

    /**
     * Same two-member injection as the other fragments.
     */
    private CustomerFragment injectCustomerFragment(CustomerFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Same seed-then-build contract as the other fragment builders.
  private final class ReceiptFragmentSubcomponentBuilder extends ReceiptFragmentSubcomponent.Builder {
    private ReceiptFragment seedInstance;

    @Override
    public ReceiptFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ReceiptFragment.class.getCanonicalName() + " must be set");
      }
      return new ReceiptFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReceiptFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Stateless. It delegates to the parent's providers.
  private final class ReceiptFragmentSubcomponentImpl implements ReceiptFragmentSubcomponent {
    private ReceiptFragmentSubcomponentImpl(ReceiptFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ReceiptFragment fragment) {
      injectReceiptFragment(fragment);
    }

    /**
     * Same two-member injection as the other fragments.
     */
    private ReceiptFragment injectReceiptFragment(ReceiptFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }
  }
}
