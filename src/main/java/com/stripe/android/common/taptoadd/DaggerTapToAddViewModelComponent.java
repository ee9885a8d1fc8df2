/*
 * Builds and holds the Dagger object graph behind the tap-to-add view model. A caller obtains a
 * Factory, passes seven runtime values to build, and gets a TapToAddViewModelComponentImpl. Its
 * constructor wires every provider field by running four initialize methods in a fixed order,
 * because later steps read fields assigned by earlier ones. Providers wrapped in DoubleCheck hold
 * one shared instance per component: the view model scope, state holder, confirmation handler,
 * navigator and Link repository. The Link, Link analytics and activity-level components read the
 * parent's provider fields directly. A DelegateFactory breaks the loop between the navigator and
 * the interactor factories that need it.
 */
package com.stripe.android.common.taptoadd;

import android.app.Application;
import android.content.Context;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.attestation.analytics.AttestationAnalyticsEventsReporter;
import com.stripe.android.attestation.analytics.AttestationAnalyticsModule_ProvideAttestationAnalyticsEventsReporter$paymentsheet_releaseFactory;
import com.stripe.android.challenge.passive.warmer.PassiveChallengeWarmerModule_ProvidePassiveChallengeWarmerFactory;
import com.stripe.android.common.di.ApplicationIdModule_ProvideApplicationIdFactory;
import com.stripe.android.common.spms.DefaultCvcFormHelper;
import com.stripe.android.common.spms.DefaultCvcFormHelper_Factory_Factory;
import com.stripe.android.common.spms.DefaultSavedPaymentMethodLinkFormHelper;
import com.stripe.android.common.spms.DefaultSavedPaymentMethodLinkFormHelper_Factory;
import com.stripe.android.common.spms.LinkFormElementFactory;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddCardAddedInteractor;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddCardAddedInteractor_Factory_Factory;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddCollectingInteractor;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddCollectingInteractor_Factory_Factory;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddConfirmationInteractor;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddConfirmationInteractor_Factory_Factory;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddDelayInteractor;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddDelayInteractor_Factory_Factory;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddStateHolder;
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddStateHolder_Factory;
import com.stripe.android.common.taptoadd.ui.InitialTapToAddScreenFactory;
import com.stripe.android.common.taptoadd.ui.InitialTapToAddScreenFactory_Factory;
import com.stripe.android.common.taptoadd.ui.TapToAddNavigator;
import com.stripe.android.common.taptoadd.ui.TapToAddNavigator_Factory;
import com.stripe.android.core.Logger;
import com.stripe.android.core.injection.CoreCommonModule;
import com.stripe.android.core.injection.CoreCommonModule_ProvideLocaleFactory;
import com.stripe.android.core.injection.CoreCommonModule_ProvideLoggerFactory;
import com.stripe.android.core.injection.CoroutineContextModule;
import com.stripe.android.core.injection.CoroutineContextModule_ProvideWorkContextFactory;
import com.stripe.android.core.injection.StripeNetworkClientModule;
import com.stripe.android.core.injection.StripeNetworkClientModule_ProvideStripeNetworkClientFactory;
import com.stripe.android.core.networking.AnalyticsRequestV2Executor;
import com.stripe.android.core.networking.ApiRequest;
import com.stripe.android.core.networking.ApiRequest_Options_Factory;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor_Factory;
import com.stripe.android.core.networking.StripeNetworkClient;
import com.stripe.android.core.utils.DurationProvider;
import com.stripe.android.core.utils.RealUserFacingLogger;
import com.stripe.android.core.utils.RealUserFacingLogger_Factory;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.link.RealLinkConfigurationCoordinator;
import com.stripe.android.link.RealLinkConfigurationCoordinator_Factory;
import com.stripe.android.link.account.DefaultLinkAccountManager;
import com.stripe.android.link.account.DefaultLinkAccountManager_Factory;
import com.stripe.android.link.account.DefaultLinkAuth;
import com.stripe.android.link.account.DefaultLinkAuth_Factory;
import com.stripe.android.link.account.DefaultLinkStore;
import com.stripe.android.link.account.DefaultLinkStore_Factory;
import com.stripe.android.link.account.LinkAccountHolder;
import com.stripe.android.link.account.LinkAccountManager;
import com.stripe.android.link.account.LinkAuth;
import com.stripe.android.link.analytics.DefaultLinkAnalyticsHelper;
import com.stripe.android.link.analytics.DefaultLinkAnalyticsHelper_Factory;
import com.stripe.android.link.analytics.DefaultLinkEventsReporter;
import com.stripe.android.link.analytics.DefaultLinkEventsReporter_Factory;
import com.stripe.android.link.analytics.LinkAnalyticsHelper;
import com.stripe.android.link.analytics.LinkEventsReporter;
import com.stripe.android.link.attestation.DefaultLinkAttestationCheck;
import com.stripe.android.link.attestation.DefaultLinkAttestationCheck_Factory;
import com.stripe.android.link.attestation.LinkAttestationCheck;
import com.stripe.android.link.gate.DefaultLinkGate;
import com.stripe.android.link.gate.DefaultLinkGate_Factory;
import com.stripe.android.link.gate.LinkGate;
import com.stripe.android.link.injection.LinkAnalyticsComponent;
import com.stripe.android.link.injection.LinkCommonModule_Companion_ProvideConsumersApiServiceFactory;
import com.stripe.android.link.injection.LinkComponent;
import com.stripe.android.link.injection.LinkInlineSignupAssistedViewModelFactory;
import com.stripe.android.link.injection.LinkInlineSignupAssistedViewModelFactory_Impl;
import com.stripe.android.link.injection.LinkModule_Companion_ProvideLinkLaunchModeFactory;
import com.stripe.android.link.injection.PaymentsIntegrityModule_ProvideIntegrityRequestManagerFactory;
import com.stripe.android.link.repositories.LinkApiRepository;
import com.stripe.android.link.repositories.LinkApiRepository_Factory;
import com.stripe.android.link.repositories.LinkRepository;
import com.stripe.android.link.ui.inline.InlineSignupViewModel_Factory;
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory_Factory;
import com.stripe.android.networking.PaymentElementRequestSurfaceModule;
import com.stripe.android.networking.PaymentElementRequestSurfaceModule_ProvidesRequestSurfaceFactory;
import com.stripe.android.networking.RequestSurface;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.networking.StripeApiRepository_Factory;
import com.stripe.android.paymentelement.AnalyticEventCallback;
import com.stripe.android.paymentelement.CreateCardPresentSetupIntentCallback;
import com.stripe.android.paymentelement.CreateIntentWithConfirmationTokenCallback;
import com.stripe.android.paymentelement.PreparePaymentMethodHandler;
import com.stripe.android.paymentelement.confirmation.ConfirmationDefinition;
import com.stripe.android.paymentelement.confirmation.ConfirmationHandler;
import com.stripe.android.paymentelement.confirmation.ConfirmationRegistry;
import com.stripe.android.paymentelement.confirmation.ConfirmationSaver;
import com.stripe.android.paymentelement.confirmation.ConfirmationSaver_Factory;
import com.stripe.android.paymentelement.confirmation.DefaultConfirmationHandler;
import com.stripe.android.paymentelement.confirmation.DefaultConfirmationHandler_Factory_Factory;
import com.stripe.android.paymentelement.confirmation.DefaultIsEligibleForConfirmationChallenge;
import com.stripe.android.paymentelement.confirmation.DefaultIsEligibleForConfirmationChallenge_Factory;
import com.stripe.android.paymentelement.confirmation.attestation.AttestationConfirmationDefinition;
import com.stripe.android.paymentelement.confirmation.attestation.AttestationConfirmationDefinition_Factory;
import com.stripe.android.paymentelement.confirmation.attestation.AttestationConfirmationModule_Companion_ProvidesCoroutineScopeFactory;
import com.stripe.android.paymentelement.confirmation.challenge.PassiveChallengeConfirmationDefinition;
import com.stripe.android.paymentelement.confirmation.challenge.PassiveChallengeConfirmationDefinition_Factory;
import com.stripe.android.paymentelement.confirmation.injection.ConfirmationHandlerModule_Companion_ProvidesConfirmationRegistryFactory;
import com.stripe.android.paymentelement.confirmation.injection.ConfirmationHandlerModule_Companion_ProvidesIsCardPaymentMethodFactory;
import com.stripe.android.paymentelement.confirmation.intent.CheckoutSessionConfirmationInterceptor;
import com.stripe.android.paymentelement.confirmation.intent.CheckoutSessionConfirmationInterceptor_Factory;
import com.stripe.android.paymentelement.confirmation.intent.CheckoutSessionConfirmationInterceptor_Factory_Impl;
import com.stripe.android.paymentelement.confirmation.intent.ConfirmationTokenConfirmationInterceptor;
import com.stripe.android.paymentelement.confirmation.intent.ConfirmationTokenConfirmationInterceptor_Factory;
import com.stripe.android.paymentelement.confirmation.intent.ConfirmationTokenConfirmationInterceptor_Factory_Impl;
import com.stripe.android.paymentelement.confirmation.intent.DefaultIntentConfirmationInterceptorFactory;
import com.stripe.android.paymentelement.confirmation.intent.DefaultIntentConfirmationInterceptorFactory_Factory;
import com.stripe.android.paymentelement.confirmation.intent.DeferredIntentCallbackRetriever;
import com.stripe.android.paymentelement.confirmation.intent.DeferredIntentCallbackRetriever_Factory;
import com.stripe.android.paymentelement.confirmation.intent.DeferredIntentConfirmationInterceptor;
import com.stripe.android.paymentelement.confirmation.intent.DeferredIntentConfirmationInterceptor_Factory;
import com.stripe.android.paymentelement.confirmation.intent.DeferredIntentConfirmationInterceptor_Factory_Impl;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationModule;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationModule_ProvidesCreateIntentCallbackFactory;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationModule_ProvidesCreateIntentWithConfirmationTokenCallbackFactory;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationModule_ProvidesIntentConfirmationDefinitionFactory;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationModule_ProvidesPreparePaymentMethodHandlerFactory;
import com.stripe.android.paymentelement.confirmation.intent.IntentFirstConfirmationInterceptor;
import com.stripe.android.paymentelement.confirmation.intent.IntentFirstConfirmationInterceptor_Factory;
import com.stripe.android.paymentelement.confirmation.intent.IntentFirstConfirmationInterceptor_Factory_Impl;
import com.stripe.android.paymentelement.confirmation.intent.SharedPaymentTokenConfirmationInterceptor;
import com.stripe.android.paymentelement.confirmation.intent.SharedPaymentTokenConfirmationInterceptor_Factory;
import com.stripe.android.paymentelement.confirmation.intent.SharedPaymentTokenConfirmationInterceptor_Factory_Impl;
import com.stripe.android.paymentelement.confirmation.linkinline.LinkInlineSignupConfirmationModule_ProvidesLinkConfirmationDefinitionFactory;
import com.stripe.android.payments.core.analytics.RealErrorReporter;
import com.stripe.android.payments.core.analytics.RealErrorReporter_Factory;
import com.stripe.android.payments.core.injection.PaymentConfigurationModule;
import com.stripe.android.payments.core.injection.PaymentConfigurationModule_ProvidePaymentConfigurationFactory;
import com.stripe.android.payments.core.injection.PaymentConfigurationModule_ProvidePublishableKeyFactory;
import com.stripe.android.payments.core.injection.PaymentConfigurationModule_ProvideStripeAccountIdFactory;
import com.stripe.android.payments.core.injection.StripeRepositoryModule_Companion_ProvidesAnalyticsRequestV2ExecutorFactory;
import com.stripe.android.payments.paymentlauncher.StripePaymentLauncherAssistedFactory;
import com.stripe.android.payments.paymentlauncher.StripePaymentLauncherAssistedFactory_Impl;
import com.stripe.android.payments.paymentlauncher.StripePaymentLauncher_Factory;
import com.stripe.android.paymentsheet.CreateIntentCallback;
import com.stripe.android.paymentsheet.DefaultPrefsRepository;
import com.stripe.android.paymentsheet.DefaultPrefsRepository_Factory_Factory;
import com.stripe.android.paymentsheet.analytics.DefaultEventReporter;
import com.stripe.android.paymentsheet.analytics.DefaultEventReporter_Factory;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.repositories.CheckoutSessionRepository;
import com.stripe.android.paymentsheet.repositories.CheckoutSessionRepository_Factory;
import com.stripe.android.repository.ConsumersApiService;
import com.stripe.android.uicore.image.StripeImageLoader;
import com.stripe.attestation.IntegrityRequestManager;
import com.stripe.stripeterminal.external.models.TapToPayUxConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Locale;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Only a holder for the entry point and the nested component classes. All state lives in the
 * nested Impl instances, never in this outer class.
 */
@DaggerGenerated
public final class DaggerTapToAddViewModelComponent {
    /**
     * The private constructor blocks instantiation, so factory() is the only way in.
     */
    private DaggerTapToAddViewModelComponent() {
    }

    /**
     * Each call returns a new Factory. Factory keeps no state, so separate calls give equivalent
     * builders whose components share nothing.
     */
    public static TapToAddViewModelComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Turns runtime arguments into a fully wired component. The private constructor means
     * instances only come from factory().
     */
    public static final class Factory implements TapToAddViewModelComponent.Factory {
        private Factory() {
        }

        /**
         * Gets its result by null-checking all seven inputs and then constructing the component
         * with fresh module objects. Each build call therefore yields an independent graph with
         * its own singletons, such as its own view model scope and confirmation handler.
         */
        @Override
        public TapToAddViewModelComponent build(PaymentMethodMetadata paymentMethodMetadata, TapToAddMode tapToAddMode, EventReporter.Mode eventReporterMode, String paymentElementCallbackIdentifier, Set<String> productUsage, Application application, SavedStateHandle savedStateHandle) {
            // Preconditions.checkNotNull throws NullPointerException on a null argument. All
            // checks run before any wiring, so a null input fails fast instead of surfacing later
            // when a provider first calls get().
            Preconditions.checkNotNull(paymentMethodMetadata);
            Preconditions.checkNotNull(tapToAddMode);
            Preconditions.checkNotNull(eventReporterMode);
            Preconditions.checkNotNull(paymentElementCallbackIdentifier);
            Preconditions.checkNotNull(productUsage);
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(savedStateHandle);
            // The six modules have no-argument constructors and are created per build.
            // Module-backed providers, such as the work context and logger, are resolved through
            // these exact module instances.
            return new TapToAddViewModelComponentImpl(new CoreCommonModule(), new CoroutineContextModule(), new IntentConfirmationModule(), new StripeNetworkClientModule(), new PaymentConfigurationModule(), new PaymentElementRequestSurfaceModule(), paymentMethodMetadata, tapToAddMode, eventReporterMode, paymentElementCallbackIdentifier, productUsage, application, savedStateHandle);
        }
    }

    /**
     * Root component for one tap-to-add view model. Provider fields are package-private rather
     * than private so LinkComponentImpl, LinkAnalyticsComponentImpl and TapToAddSubcomponentImpl
     * can read and share them without copying.
     */
    public static final class TapToAddViewModelComponentImpl implements TapToAddViewModelComponent {
        /**
         * Wraps the Application passed to build. The context, integrity, application-id and Link
         * API providers are all derived from it.
         */
        Provider<Application> applicationProvider;

        Provider<AttestationConfirmationDefinition> attestationConfirmationDefinitionProvider;

        Provider<LinkEventsReporter> bindLinkEventsReporterProvider;

        Provider<LinkRepository> bindLinkRepositoryProvider;

        /**
         * Held as the concrete factory type, not as a Provider, because initialize2 passes it to
         * the matching _Impl.createFactoryProvider to obtain the assisted Factory stored in
         * factoryProvider7.
         */
        CheckoutSessionConfirmationInterceptor_Factory checkoutSessionConfirmationInterceptorProvider;

        Provider<CheckoutSessionRepository> checkoutSessionRepositoryProvider;

        Provider<ConfirmationSaver> confirmationSaverProvider;

        /**
         * Concrete factory that initialize2 wraps into factoryProvider5 through the
         * _Impl.createFactoryProvider call.
         */
        ConfirmationTokenConfirmationInterceptor_Factory confirmationTokenConfirmationInterceptorProvider;

        Provider<DefaultAnalyticsRequestExecutor> defaultAnalyticsRequestExecutorProvider;

        Provider<DefaultCreateCardPresentSetupIntentCallbackRetriever> defaultCreateCardPresentSetupIntentCallbackRetrieverProvider;

        Provider<DefaultEventReporter> defaultEventReporterProvider;

        Provider<DefaultIntentConfirmationInterceptorFactory> defaultIntentConfirmationInterceptorFactoryProvider;

        Provider<DefaultIsEligibleForConfirmationChallenge> defaultIsEligibleForConfirmationChallengeProvider;

        Provider<DefaultLinkEventsReporter> defaultLinkEventsReporterProvider;

        Provider<DefaultLinkStore> defaultLinkStoreProvider;

        Provider<DefaultSavedPaymentMethodLinkFormHelper> defaultSavedPaymentMethodLinkFormHelperProvider;

        /**
         * Memoized by DoubleCheck, so the navigator, the interactor factories and the initial
         * screen factory all see one state holder per component.
         */
        Provider<DefaultTapToAddStateHolder> defaultTapToAddStateHolderProvider;

        Provider<DeferredIntentCallbackRetriever> deferredIntentCallbackRetrieverProvider;

        /**
         * Concrete factory that initialize2 wraps into factoryProvider4. Its interceptor also
         * receives the manual-confirmation flag.
         */
        DeferredIntentConfirmationInterceptor_Factory deferredIntentConfirmationInterceptorProvider;

        Provider<EventReporter.Mode> eventModeProvider;

        /**
         * Delay-interactor factory. Only factoryProvider11 consumes it, for the card-added
         * interactor.
         */
        Provider<DefaultTapToAddDelayInteractor.Factory> factoryProvider;

        /**
         * Confirmation-interactor factory. It feeds both the card-added interactor factory
         * (factoryProvider11) and the initial screen factory.
         */
        Provider<DefaultTapToAddConfirmationInteractor.Factory> factoryProvider10;

        /**
         * Card-added interactor factory. It is consumed by factoryProvider12 and by the initial
         * screen factory.
         */
        Provider<DefaultTapToAddCardAddedInteractor.Factory> factoryProvider11;

        /**
         * Collecting-interactor factory. Only the initial screen factory uses it.
         */
        Provider<DefaultTapToAddCollectingInteractor.Factory> factoryProvider12;

        /**
         * CVC form helper factory, built from the payment method metadata and saved state. Only
         * factoryProvider10 consumes it.
         */
        Provider<DefaultCvcFormHelper.Factory> factoryProvider2;

        /**
         * factoryProvider3 through factoryProvider7 are handed in this numeric order to
         * DefaultIntentConfirmationInterceptorFactory_Factory.create in initialize3. Renumbering
         * them must keep that argument order.
         */
        Provider<IntentFirstConfirmationInterceptor.Factory> factoryProvider3;

        Provider<DeferredIntentConfirmationInterceptor.Factory> factoryProvider4;

        Provider<ConfirmationTokenConfirmationInterceptor.Factory> factoryProvider5;

        Provider<SharedPaymentTokenConfirmationInterceptor.Factory> factoryProvider6;

        Provider<CheckoutSessionConfirmationInterceptor.Factory> factoryProvider7;

        /**
         * Prefs repository factory, built from the context and work context. It is consumed by
         * confirmationSaverProvider.
         */
        Provider<DefaultPrefsRepository.Factory> factoryProvider8;

        /**
         * Confirmation handler factory. provideConfirmationHandlerProvider turns it into one
         * memoized handler bound to the view model scope.
         */
        Provider<DefaultConfirmationHandler.Factory> factoryProvider9;

        Provider<InitialTapToAddScreenFactory> initialTapToAddScreenFactoryProvider;

        /**
         * Concrete factory wrapped into factoryProvider3. It only needs the request options.
         */
        IntentFirstConfirmationInterceptor_Factory intentFirstConfirmationInterceptorProvider;

        Provider<LinkAnalyticsComponent.Factory> linkAnalyticsComponentFactoryProvider;

        Provider<LinkApiRepository> linkApiRepositoryProvider;

        Provider<LinkComponent.Factory> linkComponentFactoryProvider;

        Provider<ApiRequest.Options> optionsProvider;

        Provider<PassiveChallengeConfirmationDefinition> passiveChallengeConfirmationDefinitionProvider;

        Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;

        Provider<String> paymentElementCallbackIdentifierProvider;

        Provider<PaymentMethodMetadata> paymentMethodMetadataProvider;

        Provider<Set<String>> productUsageProvider;

        /**
         * Memoized flag from the view model module. The deferred-intent interceptor reads it.
         */
        Provider<Boolean> provideAllowsManualConfirmationProvider;

        Provider<String> provideApplicationIdProvider;

        Provider<AttestationAnalyticsEventsReporter> provideAttestationAnalyticsEventsReporter$paymentsheet_releaseProvider;

        /**
         * Memoized, so the confirmation interactor factory and every TapToAddRegistrar built by a
         * subcomponent share the same ConfirmationHandler.
         */
        Provider<ConfirmationHandler> provideConfirmationHandlerProvider;

        Provider<ConsumersApiService> provideConsumersApiServiceProvider;

        Provider<DurationProvider> provideDurationProvider;

        Provider<IntegrityRequestManager> provideIntegrityRequestManagerProvider;

        Provider<Locale> provideLocaleProvider;

        Provider<Logger> provideLoggerProvider;

        Provider<PaymentConfiguration> providePaymentConfigurationProvider;

        /**
         * A Function0 rather than a plain String, so the key is read from the payment
         * configuration when invoked, not when the graph is wired.
         */
        Provider<Function0<String>> providePublishableKeyProvider;

        Provider<Function0<String>> provideStripeAccountIdProvider;

        Provider<StripeImageLoader> provideStripeImageLoaderProvider;

        Provider<StripeNetworkClient> provideStripeNetworkClientProvider;

        /**
         * Memoized scope shared by the view model, navigator, interactor factories, confirmation
         * handler and image repository. Anything launched by these objects runs in the same scope.
         */
        Provider<CoroutineScope> provideViewModelScopeProvider;

        Provider<CoroutineContext> provideWorkContextProvider;

        Provider<AnalyticEventCallback> providesAnalyticEventCallbackProvider;

        Provider<AnalyticsRequestV2Executor> providesAnalyticsRequestV2ExecutorProvider;

        Provider<ConfirmationRegistry> providesConfirmationRegistryProvider;

        Provider<Context> providesContextProvider;

        Provider<CreateCardPresentSetupIntentCallback> providesCreateCardPresentSetupIntentCallbackProvider;

        Provider<CreateIntentCallback> providesCreateIntentCallbackProvider;

        Provider<CreateIntentWithConfirmationTokenCallback> providesCreateIntentWithConfirmationTokenCallbackProvider;

        /**
         * Intent confirmation definition. It is one of the four providers collected into
         * setOfConfirmationDefinitionOfAndAndAndProvider.
         */
        Provider<ConfirmationDefinition<?, ?, ?, ?>> providesIntentConfirmationDefinitionProvider;

        Provider<LinkAccountHolder> providesLinkAccountHolderProvider;

        /**
         * Link inline-signup confirmation definition. Like the intent definition, it is declared
         * with the wildcard ConfirmationDefinition type so it can join the same set.
         */
        Provider<ConfirmationDefinition<?, ?, ?, ?>> providesLinkConfirmationDefinitionProvider;

        Provider<PreparePaymentMethodHandler> providesPreparePaymentMethodHandlerProvider;

        Provider<RequestSurface> providesRequestSurfaceProvider;

        Provider<Integer> providesStatusBarColorProvider;

        Provider<TapToAddCollectionHandler> providesTapToAddCollectionHandlerProvider;

        Provider<TapToAddConnectionManager> providesTapToAddConnectionManagerProvider;

        Provider<LinkFormElementFactory> providesTapToAddLinkFormElementFactoryProvider;

        Provider<TapToPayUxConfiguration> providesTapToAddUxConfigurationProvider;

        Provider<RealErrorReporter> realErrorReporterProvider;

        Provider<RealLinkConfigurationCoordinator> realLinkConfigurationCoordinatorProvider;

        Provider<RealUserFacingLogger> realUserFacingLoggerProvider;

        Provider<SavedStateHandle> savedStateHandleProvider;

        /**
         * Set of the four confirmation definitions. It is the only input to the confirmation
         * registry.
         */
        Provider<Set<ConfirmationDefinition<?, ?, ?, ?>>> setOfConfirmationDefinitionOfAndAndAndProvider;

        /**
         * Concrete factory wrapped into factoryProvider6. It receives the error reporter, API
         * repository and options.
         */
        SharedPaymentTokenConfirmationInterceptor_Factory sharedPaymentTokenConfirmationInterceptorProvider;

        Provider<StripeApiRepository> stripeApiRepositoryProvider;

        Provider<StripePaymentLauncherAssistedFactory> stripePaymentLauncherAssistedFactoryProvider;

        /**
         * Concrete launcher factory that initialize3 wraps into
         * stripePaymentLauncherAssistedFactoryProvider for the intent confirmation definition.
         */
        StripePaymentLauncher_Factory stripePaymentLauncherProvider;

        Provider<TapToAddMode> tapToAddModeProvider;

        /**
         * Starts as an empty DelegateFactory in initialize2 and only gets its real memoized
         * provider at the end of initialize4. Calling get() on it before that point fails, so
         * nothing may resolve the navigator during construction.
         */
        Provider<TapToAddNavigator> tapToAddNavigatorProvider;

        /**
         * Self-reference captured by the anonymous providers and nested factories. Inside an
         * anonymous class, this would name the anonymous object rather than the component.
         */
        private final TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl = this;

        /**
         * Kept after construction because defaultTapToAddImageRepository calls the work-context
         * provider method directly with this module instead of going through a provider field.
         */
        private final CoroutineContextModule coroutineContextModule;

        /**
         * Stores the coroutine module, then wires every provider through four initialize calls.
         * The component is fully usable only once the constructor returns.
         */
        public TapToAddViewModelComponentImpl(CoreCommonModule coreCommonModule,
                final CoroutineContextModule coroutineContextModule,
                final IntentConfirmationModule intentConfirmationModule,
                final StripeNetworkClientModule stripeNetworkClientModule,
                PaymentConfigurationModule paymentConfigurationModule,
                final PaymentElementRequestSurfaceModule paymentElementRequestSurfaceModule,
                PaymentMethodMetadata paymentMethodMetadataParam,
                TapToAddMode tapToAddModeParam,
                EventReporter.Mode eventModeParam,
                String paymentElementCallbackIdentifierParam,
                Set<String> productUsageParam,
                Application applicationParam,
                SavedStateHandle savedStateHandleParam) {
            this.coroutineContextModule = coroutineContextModule;
            // The four calls must stay in this order. For example, initialize3 reads
            // factoryProvider3 to factoryProvider7 from initialize2, and initialize4 reads
            // provideConfirmationHandlerProvider and defaultEventReporterProvider from
            // initialize3. Reordering them would pass null providers into factories.
            initialize(coreCommonModule, coroutineContextModule, intentConfirmationModule, stripeNetworkClientModule, paymentConfigurationModule, paymentElementRequestSurfaceModule, paymentMethodMetadataParam, tapToAddModeParam, eventModeParam, paymentElementCallbackIdentifierParam, productUsageParam, applicationParam, savedStateHandleParam);
            initialize2(coreCommonModule, coroutineContextModule, intentConfirmationModule, stripeNetworkClientModule, paymentConfigurationModule, paymentElementRequestSurfaceModule, paymentMethodMetadataParam, tapToAddModeParam, eventModeParam, paymentElementCallbackIdentifierParam, productUsageParam, applicationParam, savedStateHandleParam);
            initialize3(coreCommonModule, coroutineContextModule, intentConfirmationModule, stripeNetworkClientModule, paymentConfigurationModule, paymentElementRequestSurfaceModule, paymentMethodMetadataParam, tapToAddModeParam, eventModeParam, paymentElementCallbackIdentifierParam, productUsageParam, applicationParam, savedStateHandleParam);
            initialize4(coreCommonModule, coroutineContextModule, intentConfirmationModule, stripeNetworkClientModule, paymentConfigurationModule, paymentElementRequestSurfaceModule, paymentMethodMetadataParam, tapToAddModeParam, eventModeParam, paymentElementCallbackIdentifierParam, productUsageParam, applicationParam, savedStateHandleParam);
        }

        /**
         * Wires the base layer: scope, saved state, metadata, logging, analytics, payment
         * configuration, the Stripe API repository, and the terminal connection and collection
         * handlers. The later initialize methods reuse these fields.
         */
        private void initialize(final CoreCommonModule coreCommonModule,
                final CoroutineContextModule coroutineContextModule,
                final IntentConfirmationModule intentConfirmationModule,
                final StripeNetworkClientModule stripeNetworkClientModule,
                PaymentConfigurationModule paymentConfigurationModule,
                final PaymentElementRequestSurfaceModule paymentElementRequestSurfaceModule,
                PaymentMethodMetadata paymentMethodMetadataParam,
                TapToAddMode tapToAddModeParam,
                EventReporter.Mode eventModeParam,
                String paymentElementCallbackIdentifierParam,
                Set<String> productUsageParam,
                Application applicationParam,
                SavedStateHandle savedStateHandleParam) {
            // DoubleCheck memoizes the result, so the first get() creates the scope and later
            // calls return that same scope.
            this.provideViewModelScopeProvider = DoubleCheck.provider(TapToAddViewModelModule_Companion_ProvideViewModelScopeFactory.create());
            // InstanceFactory hands back the exact SavedStateHandle given to build on every get().
            // The state holder, Link form element factory, CVC helper, confirmation handler
            // factory and Link account holder all share it.
            this.savedStateHandleProvider = InstanceFactory.create(savedStateHandleParam);
            this.defaultTapToAddStateHolderProvider = DoubleCheck.provider(DefaultTapToAddStateHolder_Factory.create(savedStateHandleProvider));
            this.paymentMethodMetadataProvider = InstanceFactory.create(paymentMethodMetadataParam);
            // The logger's enabled flag comes from the view model module's enabled-logging
            // provider, not from a build argument.
            this.provideLoggerProvider = CoreCommonModule_ProvideLoggerFactory.create(coreCommonModule, TapToAddViewModelModule_Companion_ProvideEnabledLoggingFactory.create());
            this.provideWorkContextProvider = CoroutineContextModule_ProvideWorkContextFactory.create(coroutineContextModule);
            // Not memoized here. Components that take it, such as the error reporter, event
            // reporter and attestation reporter, each pull from this same unscoped provider.
            this.defaultAnalyticsRequestExecutorProvider = DefaultAnalyticsRequestExecutor_Factory.create(provideLoggerProvider, provideWorkContextProvider);
            this.applicationProvider = InstanceFactory.create(applicationParam);
            this.providesContextProvider = TapToAddViewModelModule_Companion_ProvidesContextFactory.create(applicationProvider);
            // Payment configuration is resolved from the context that the Application provides.
            // The publishable key, account id and terminal connection manager read from it.
            this.providePaymentConfigurationProvider = PaymentConfigurationModule_ProvidePaymentConfigurationFactory.create(paymentConfigurationModule, providesContextProvider);
            this.providePublishableKeyProvider = PaymentConfigurationModule_ProvidePublishableKeyFactory.create(paymentConfigurationModule, providePaymentConfigurationProvider);
            this.productUsageProvider = InstanceFactory.create(productUsageParam);
            this.paymentAnalyticsRequestFactoryProvider = PaymentAnalyticsRequestFactory_Factory.create(providesContextProvider, providePublishableKeyProvider, productUsageProvider);
            // The raw (Provider) casts pass a Provider of a concrete class where the factory
            // expects a Provider of an interface. Java generics are invariant, so this needs the
            // unchecked cast. The same pattern recurs throughout the file.
            this.realErrorReporterProvider = RealErrorReporter_Factory.create((Provider) defaultAnalyticsRequestExecutorProvider, (Provider) paymentAnalyticsRequestFactoryProvider);
            // The connection manager gets its own DefaultIsStripeTerminalSdkAvailable and
            // DefaultTerminalWrapper factory objects. The collection handler below creates
            // separate ones, and neither is memoized in this component.
            this.providesTapToAddConnectionManagerProvider = TapToAddConnectionModule_Companion_ProvidesTapToAddConnectionManagerFactory.create((Provider) DefaultIsStripeTerminalSdkAvailable_Factory.create(), (Provider) DefaultTerminalWrapper_Factory.create(), (Provider) realErrorReporterProvider, provideLoggerProvider, providesContextProvider, providePaymentConfigurationProvider, provideWorkContextProvider);
            this.providesRequestSurfaceProvider = PaymentElementRequestSurfaceModule_ProvidesRequestSurfaceFactory.create(paymentElementRequestSurfaceModule);
            // The API repository combines key, request surface, work context, product usage,
            // analytics factory, executor and logger. It is unscoped and reused by the collection
            // handler, the interceptors and the Link API repository.
            this.stripeApiRepositoryProvider = StripeApiRepository_Factory.create(providesContextProvider, providePublishableKeyProvider, providesRequestSurfaceProvider, provideWorkContextProvider, productUsageProvider, paymentAnalyticsRequestFactoryProvider, (Provider) defaultAnalyticsRequestExecutorProvider, provideLoggerProvider);
            this.providesTapToAddUxConfigurationProvider = DoubleCheck.provider(TapToAddViewModelModule_Companion_ProvidesTapToAddUxConfigurationFactory.create());
            this.provideStripeAccountIdProvider = PaymentConfigurationModule_ProvideStripeAccountIdFactory.create(paymentConfigurationModule, providePaymentConfigurationProvider);
            // Request options are assembled from the lazily read publishable key and the Stripe
            // account id.
            this.optionsProvider = ApiRequest_Options_Factory.create(providePublishableKeyProvider, provideStripeAccountIdProvider);
            this.paymentElementCallbackIdentifierProvider = InstanceFactory.create(paymentElementCallbackIdentifierParam);
            // The card-present setup-intent callback is looked up by
            // paymentElementCallbackIdentifier. The retriever on the next line combines it with
            // the error reporter and options.
            this.providesCreateCardPresentSetupIntentCallbackProvider = TapToAddModule_Companion_ProvidesCreateCardPresentSetupIntentCallbackFactory.create(paymentElementCallbackIdentifierProvider);
            this.defaultCreateCardPresentSetupIntentCallbackRetrieverProvider = DefaultCreateCardPresentSetupIntentCallbackRetriever_Factory.create((Provider) realErrorReporterProvider, optionsProvider, providesCreateCardPresentSetupIntentCallbackProvider);
            // The collection handler brings together the terminal availability check, connection
            // manager, API repository, configuration, terminal wrapper, UX configuration, error
            // reporter and the card-present callback retriever.
            this.providesTapToAddCollectionHandlerProvider = TapToAddModule_Companion_ProvidesTapToAddCollectionHandlerFactory.create((Provider) DefaultIsStripeTerminalSdkAvailable_Factory.create(), providesTapToAddConnectionManagerProvider, (Provider) stripeApiRepositoryProvider, providePaymentConfigurationProvider, (Provider) DefaultTerminalWrapper_Factory.create(), providesTapToAddUxConfigurationProvider, (Provider) realErrorReporterProvider, (Provider) defaultCreateCardPresentSetupIntentCallbackRetrieverProvider);
            this.tapToAddModeProvider = InstanceFactory.create(tapToAddModeParam);
        }

        /**
         * Wires Link configuration support, the navigator placeholder, the delay and CVC
         * factories, and the five intent-confirmation interceptor factories.
         */
        private void initialize2(final CoreCommonModule coreCommonModule,
                final CoroutineContextModule coroutineContextModule,
                final IntentConfirmationModule intentConfirmationModule,
                final StripeNetworkClientModule stripeNetworkClientModule,
                PaymentConfigurationModule paymentConfigurationModule,
                final PaymentElementRequestSurfaceModule paymentElementRequestSurfaceModule,
                PaymentMethodMetadata paymentMethodMetadataParam,
                TapToAddMode tapToAddModeParam,
                EventReporter.Mode eventModeParam,
                String paymentElementCallbackIdentifierParam,
                Set<String> productUsageParam,
                Application applicationParam,
                SavedStateHandle savedStateHandleParam) {
            // Each get() returns a new LinkComponentFactory bound to this component. The
            // coordinator therefore holds a way to create Link components per configuration rather
            // than one fixed component.
            this.linkComponentFactoryProvider = new Provider<LinkComponent.Factory>() {
                @Override
                public LinkComponent.Factory get() {
                    return new LinkComponentFactory(tapToAddViewModelComponentImpl);
                }
            };
            // Memoized, so every user of the coordinator shares one instance. The Link form
            // helper, and later the Link confirmation definition, receive it.
            this.realLinkConfigurationCoordinatorProvider = DoubleCheck.provider(RealLinkConfigurationCoordinator_Factory.create(linkComponentFactoryProvider));
            // Link form element factory memoized per component, built from saved state.
            this.providesTapToAddLinkFormElementFactoryProvider = DoubleCheck.provider(TapToAddLinkModule_Companion_ProvidesTapToAddLinkFormElementFactoryFactory.create(savedStateHandleProvider));
            // The Link form helper is unscoped. It combines metadata, the coordinator, saved state
            // and the form element factory.
            this.defaultSavedPaymentMethodLinkFormHelperProvider = DefaultSavedPaymentMethodLinkFormHelper_Factory.create(paymentMethodMetadataProvider, (Provider) realLinkConfigurationCoordinatorProvider, savedStateHandleProvider, providesTapToAddLinkFormElementFactoryProvider);
            // The navigator depends on interactors that depend on it; its delegate is set in initialize4.
            this.tapToAddNavigatorProvider = new DelegateFactory<>();
            // Receives the navigator placeholder rather than a built navigator. This works because
            // the factory only keeps the provider, and the delegate is filled in before anything
            // calls get().
            this.factoryProvider = DefaultTapToAddDelayInteractor_Factory_Factory.create(provideViewModelScopeProvider, tapToAddNavigatorProvider);
            this.factoryProvider2 = DefaultCvcFormHelper_Factory_Factory.create(paymentMethodMetadataProvider, savedStateHandleProvider);
            // The create-intent callback, confirmation-token callback and prepare-payment-method
            // handler are each resolved by paymentElementCallbackIdentifier and then combined in
            // deferredIntentCallbackRetrieverProvider.
            this.providesCreateIntentCallbackProvider = IntentConfirmationModule_ProvidesCreateIntentCallbackFactory.create(intentConfirmationModule, paymentElementCallbackIdentifierProvider);
            this.providesCreateIntentWithConfirmationTokenCallbackProvider = IntentConfirmationModule_ProvidesCreateIntentWithConfirmationTokenCallbackFactory.create(intentConfirmationModule, paymentElementCallbackIdentifierProvider);
            this.providesPreparePaymentMethodHandlerProvider = IntentConfirmationModule_ProvidesPreparePaymentMethodHandlerFactory.create(intentConfirmationModule, paymentElementCallbackIdentifierProvider);
            this.deferredIntentCallbackRetrieverProvider = DeferredIntentCallbackRetriever_Factory.create(providesCreateIntentCallbackProvider, providesCreateIntentWithConfirmationTokenCallbackProvider, providesPreparePaymentMethodHandlerProvider, (Provider) realErrorReporterProvider, optionsProvider);
            this.intentFirstConfirmationInterceptorProvider = IntentFirstConfirmationInterceptor_Factory.create(optionsProvider);
            // createFactoryProvider turns the concrete interceptor factory into a provider of the
            // assisted Factory interface. The same wrapping is applied for factoryProvider4 to
            // factoryProvider7.
            this.factoryProvider3 = IntentFirstConfirmationInterceptor_Factory_Impl.createFactoryProvider(intentFirstConfirmationInterceptorProvider);
            this.provideAllowsManualConfirmationProvider = DoubleCheck.provider(TapToAddViewModelModule_Companion_ProvideAllowsManualConfirmationFactory.create());
            // Only the deferred-intent interceptor takes the memoized manual-confirmation flag,
            // alongside the API repository and options.
            this.deferredIntentConfirmationInterceptorProvider = DeferredIntentConfirmationInterceptor_Factory.create((Provider) stripeApiRepositoryProvider, optionsProvider, provideAllowsManualConfirmationProvider);
            this.factoryProvider4 = DeferredIntentConfirmationInterceptor_Factory_Impl.createFactoryProvider(deferredIntentConfirmationInterceptorProvider);
            this.realUserFacingLoggerProvider = RealUserFacingLogger_Factory.create(providesContextProvider);
            // The confirmation-token interceptor also takes the user-facing logger, which is built
            // from the context.
            this.confirmationTokenConfirmationInterceptorProvider = ConfirmationTokenConfirmationInterceptor_Factory.create(providesContextProvider, (Provider) stripeApiRepositoryProvider, optionsProvider, (Provider) realUserFacingLoggerProvider);
            this.factoryProvider5 = ConfirmationTokenConfirmationInterceptor_Factory_Impl.createFactoryProvider(confirmationTokenConfirmationInterceptorProvider);
            this.sharedPaymentTokenConfirmationInterceptorProvider = SharedPaymentTokenConfirmationInterceptor_Factory.create((Provider) realErrorReporterProvider, (Provider) stripeApiRepositoryProvider, optionsProvider);
            this.factoryProvider6 = SharedPaymentTokenConfirmationInterceptor_Factory_Impl.createFactoryProvider(sharedPaymentTokenConfirmationInterceptorProvider);
            // The network client is used here only for the checkout session repository. The Link
            // consumers API service is built separately in initialize4.
            this.provideStripeNetworkClientProvider = StripeNetworkClientModule_ProvideStripeNetworkClientFactory.create(stripeNetworkClientModule, provideLoggerProvider, provideWorkContextProvider);
            this.checkoutSessionRepositoryProvider = CheckoutSessionRepository_Factory.create(provideStripeNetworkClientProvider, providePublishableKeyProvider, provideStripeAccountIdProvider);
            // The checkout-session interceptor uses both the general API repository and the
            // checkout session repository, plus options.
            this.checkoutSessionConfirmationInterceptorProvider = CheckoutSessionConfirmationInterceptor_Factory.create(providesContextProvider, (Provider) stripeApiRepositoryProvider, checkoutSessionRepositoryProvider, optionsProvider);
            this.factoryProvider7 = CheckoutSessionConfirmationInterceptor_Factory_Impl.createFactoryProvider(checkoutSessionConfirmationInterceptorProvider);
        }

        /**
         * Builds the confirmation pipeline: the intent interceptor factory, the four confirmation
         * definitions, the registry, saver, handler factory and memoized handler, and finally the
         * event reporter.
         */
        private void initialize3(final CoreCommonModule coreCommonModule,
                final CoroutineContextModule coroutineContextModule,
                final IntentConfirmationModule intentConfirmationModule,
                final StripeNetworkClientModule stripeNetworkClientModule,
                PaymentConfigurationModule paymentConfigurationModule,
                final PaymentElementRequestSurfaceModule paymentElementRequestSurfaceModule,
                PaymentMethodMetadata paymentMethodMetadataParam,
                TapToAddMode tapToAddModeParam,
                EventReporter.Mode eventModeParam,
                String paymentElementCallbackIdentifierParam,
                Set<String> productUsageParam,
                Application applicationParam,
                SavedStateHandle savedStateHandleParam) {
            // Argument order maps factoryProvider3 to factoryProvider7 to the intent-first,
            // deferred, confirmation-token, shared-payment-token and checkout-session interceptor
            // factories.
            this.defaultIntentConfirmationInterceptorFactoryProvider = DefaultIntentConfirmationInterceptorFactory_Factory.create(deferredIntentCallbackRetrieverProvider, factoryProvider3, factoryProvider4, factoryProvider5, factoryProvider6, factoryProvider7);
            // The launcher factory reads the same enabled-logging flag as the logger, plus product
            // usage.
            this.stripePaymentLauncherProvider = StripePaymentLauncher_Factory.create(TapToAddViewModelModule_Companion_ProvideEnabledLoggingFactory.create(), productUsageProvider);
            this.stripePaymentLauncherAssistedFactoryProvider = StripePaymentLauncherAssistedFactory_Impl.createFactoryProvider(stripePaymentLauncherProvider);
            // Status bar color is memoized and then given to the intent confirmation definition
            // with the launcher factory and payment configuration.
            this.providesStatusBarColorProvider = DoubleCheck.provider(TapToAddViewModelModule_Companion_ProvidesStatusBarColorFactory.create());
            this.providesIntentConfirmationDefinitionProvider = IntentConfirmationModule_ProvidesIntentConfirmationDefinitionFactory.create(intentConfirmationModule, (Provider) defaultIntentConfirmationInterceptorFactoryProvider, stripePaymentLauncherAssistedFactoryProvider, providesStatusBarColorProvider, providePaymentConfigurationProvider);
            // Memoized Link store created from the context. The Link confirmation definition
            // receives it.
            this.defaultLinkStoreProvider = DoubleCheck.provider(DefaultLinkStore_Factory.create(providesContextProvider));
            // Each get() creates a new LinkAnalyticsComponentFactory. Components it creates share
            // this component's memoized Link events reporter.
            this.linkAnalyticsComponentFactoryProvider = new Provider<LinkAnalyticsComponent.Factory>() {
                @Override
                public LinkAnalyticsComponent.Factory get() {
                    return new LinkAnalyticsComponentFactory(tapToAddViewModelComponentImpl);
                }
            };
            // The Link confirmation definition uses the store, the shared coordinator and the
            // analytics component factory provider.
            this.providesLinkConfirmationDefinitionProvider = LinkInlineSignupConfirmationModule_ProvidesLinkConfirmationDefinitionFactory.create((Provider) defaultLinkStoreProvider, (Provider) realLinkConfigurationCoordinatorProvider, linkAnalyticsComponentFactoryProvider);
            this.provideIntegrityRequestManagerProvider = PaymentsIntegrityModule_ProvideIntegrityRequestManagerFactory.create(applicationProvider);
            // Memoized duration provider shared by the attestation analytics reporter, the event
            // reporter and the Link events reporter, so timings across them use one instance.
            this.provideDurationProvider = DoubleCheck.provider(TapToAddViewModelModule_Companion_ProvideDurationProviderFactory.create());
            this.provideAttestationAnalyticsEventsReporter$paymentsheet_releaseProvider = AttestationAnalyticsModule_ProvideAttestationAnalyticsEventsReporter$paymentsheet_releaseFactory.create((Provider) defaultAnalyticsRequestExecutorProvider, (Provider) paymentAnalyticsRequestFactoryProvider, provideDurationProvider);
            this.provideApplicationIdProvider = ApplicationIdModule_ProvideApplicationIdFactory.create(applicationProvider);
            // Eligibility for a confirmation challenge is built on the card-payment-method check.
            // Both the attestation and passive challenge definitions take it.
            this.defaultIsEligibleForConfirmationChallengeProvider = DefaultIsEligibleForConfirmationChallenge_Factory.create(ConfirmationHandlerModule_Companion_ProvidesIsCardPaymentMethodFactory.create());
            // The attestation definition takes its own coroutine scope from the attestation
            // module, not provideViewModelScopeProvider, plus the integrity manager, analytics
            // reporter, key, product usage and application id.
            this.attestationConfirmationDefinitionProvider = AttestationConfirmationDefinition_Factory.create((Provider) realErrorReporterProvider, provideIntegrityRequestManagerProvider, AttestationConfirmationModule_Companion_ProvidesCoroutineScopeFactory.create(), provideWorkContextProvider, provideAttestationAnalyticsEventsReporter$paymentsheet_releaseProvider, providePublishableKeyProvider, productUsageProvider, provideApplicationIdProvider, (Provider) defaultIsEligibleForConfirmationChallengeProvider);
            this.passiveChallengeConfirmationDefinitionProvider = PassiveChallengeConfirmationDefinition_Factory.create((Provider) realErrorReporterProvider, PassiveChallengeWarmerModule_ProvidePassiveChallengeWarmerFactory.create(), providePublishableKeyProvider, productUsageProvider, (Provider) defaultIsEligibleForConfirmationChallengeProvider);
            this.setOfConfirmationDefinitionOfAndAndAndProvider = setOfConfirmationDefinitionOfAndAndAndBuilder(coreCommonModule, coroutineContextModule, intentConfirmationModule, stripeNetworkClientModule, paymentConfigurationModule, paymentElementRequestSurfaceModule, paymentMethodMetadataParam, tapToAddModeParam, eventModeParam, paymentElementCallbackIdentifierParam, productUsageParam, applicationParam, savedStateHandleParam);
            this.providesConfirmationRegistryProvider = ConfirmationHandlerModule_Companion_ProvidesConfirmationRegistryFactory.create(setOfConfirmationDefinitionOfAndAndAndProvider);
            this.factoryProvider8 = DefaultPrefsRepository_Factory_Factory.create(providesContextProvider, provideWorkContextProvider);
            this.confirmationSaverProvider = ConfirmationSaver_Factory.create(factoryProvider8);
            // The handler factory gets the registry, saved state, error reporter, work context,
            // logger and confirmation saver. State it keeps through SavedStateHandle is shared
            // with the other saved-state users above.
            this.factoryProvider9 = DefaultConfirmationHandler_Factory_Factory.create(providesConfirmationRegistryProvider, savedStateHandleProvider, (Provider) realErrorReporterProvider, provideWorkContextProvider, provideLoggerProvider, (Provider) confirmationSaverProvider);
            // Combines the handler factory with the view model scope and memoizes the result,
            // giving one ConfirmationHandler per component.
            this.provideConfirmationHandlerProvider = DoubleCheck.provider(TapToAddViewModelModule_Companion_ProvideConfirmationHandlerFactory.create(factoryProvider9, provideViewModelScopeProvider));
            this.eventModeProvider = InstanceFactory.create(eventModeParam);
            // The v2 analytics executor is built separately from
            // defaultAnalyticsRequestExecutorProvider, and both are passed to the event reporter.
            this.providesAnalyticsRequestV2ExecutorProvider = StripeRepositoryModule_Companion_ProvidesAnalyticsRequestV2ExecutorFactory.create(providesContextProvider, provideWorkContextProvider, provideLoggerProvider);
            this.providesAnalyticEventCallbackProvider = TapToAddViewModelModule_Companion_ProvidesAnalyticEventCallbackFactory.create(paymentElementCallbackIdentifierProvider);
            // The event reporter is unscoped. It takes the event mode, both executors, the
            // analytics factory, the duration provider, the analytic event callback looked up by
            // identifier, the user-facing logger and the metadata.
            this.defaultEventReporterProvider = DefaultEventReporter_Factory.create(providesContextProvider, eventModeProvider, (Provider) defaultAnalyticsRequestExecutorProvider, providesAnalyticsRequestV2ExecutorProvider, paymentAnalyticsRequestFactoryProvider, provideDurationProvider, providesAnalyticEventCallbackProvider, provideWorkContextProvider, (Provider) realUserFacingLoggerProvider, paymentMethodMetadataProvider);
        }

        /**
         * Builds the four interactor factories and the initial screen factory, then closes the
         * navigator loop, and finally wires the image loader and the Link repository and analytics
         * providers that child components read.
         */
        private void initialize4(final CoreCommonModule coreCommonModule,
                final CoroutineContextModule coroutineContextModule,
                final IntentConfirmationModule intentConfirmationModule,
                final StripeNetworkClientModule stripeNetworkClientModule,
                PaymentConfigurationModule paymentConfigurationModule,
                final PaymentElementRequestSurfaceModule paymentElementRequestSurfaceModule,
                PaymentMethodMetadata paymentMethodMetadataParam,
                TapToAddMode tapToAddModeParam,
                EventReporter.Mode eventModeParam,
                String paymentElementCallbackIdentifierParam,
                Set<String> productUsageParam,
                Application applicationParam,
                SavedStateHandle savedStateHandleParam) {
            // The confirmation interactor factory depends on the CVC helper factory, the memoized
            // handler, the event reporter and the navigator placeholder.
            this.factoryProvider10 = DefaultTapToAddConfirmationInteractor_Factory_Factory.create(provideViewModelScopeProvider, paymentMethodMetadataProvider, (Provider) factoryProvider2, provideConfirmationHandlerProvider, (Provider) defaultEventReporterProvider, tapToAddNavigatorProvider);
            // The card-added interactor factory reads tapToAddModeProvider and the Link form
            // helper, and nests both the delay and confirmation interactor factories.
            this.factoryProvider11 = DefaultTapToAddCardAddedInteractor_Factory_Factory.create(provideViewModelScopeProvider, tapToAddModeProvider, (Provider) defaultSavedPaymentMethodLinkFormHelperProvider, (Provider) factoryProvider, (Provider) factoryProvider10, tapToAddNavigatorProvider, (Provider) defaultTapToAddStateHolderProvider);
            // The collecting interactor factory uses the collection handler and the card-added
            // factory, plus the enabled-logging flag.
            this.factoryProvider12 = DefaultTapToAddCollectingInteractor_Factory_Factory.create(paymentMethodMetadataProvider, provideViewModelScopeProvider, providesTapToAddCollectionHandlerProvider, (Provider) defaultTapToAddStateHolderProvider, (Provider) factoryProvider11, tapToAddNavigatorProvider, TapToAddViewModelModule_Companion_ProvideEnabledLoggingFactory.create());
            // The initial screen factory receives the state holder and three interactor factories.
            // It is the only way the navigator reaches the interactors, which is the loop that the
            // DelegateFactory closes.
            this.initialTapToAddScreenFactoryProvider = InitialTapToAddScreenFactory_Factory.create((Provider) defaultTapToAddStateHolderProvider, (Provider) factoryProvider12, (Provider) factoryProvider10, (Provider) factoryProvider11);
            // Sets the real, memoized navigator as the delegate. From here on, every get() on
            // tapToAddNavigatorProvider returns one shared navigator. This must come after
            // initialTapToAddScreenFactoryProvider is assigned, because the navigator factory
            // takes it as an argument.
            DelegateFactory.setDelegate(tapToAddNavigatorProvider, DoubleCheck.provider(TapToAddNavigator_Factory.create(provideViewModelScopeProvider, initialTapToAddScreenFactoryProvider, (Provider) defaultTapToAddStateHolderProvider)));
            // Memoized image loader, used only by defaultTapToAddImageRepository.
            this.provideStripeImageLoaderProvider = DoubleCheck.provider(TapToAddViewModelModule_Companion_ProvideStripeImageLoaderFactory.create(providesContextProvider));
            // The Link account holder is memoized and built from saved state. Every
            // LinkComponentImpl created from this component shares it.
            this.providesLinkAccountHolderProvider = DoubleCheck.provider(TapToAddLinkModule_Companion_ProvidesLinkAccountHolderFactory.create(savedStateHandleProvider));
            this.provideConsumersApiServiceProvider = DoubleCheck.provider(LinkCommonModule_Companion_ProvideConsumersApiServiceFactory.create(provideLoggerProvider, provideWorkContextProvider));
            this.provideLocaleProvider = DoubleCheck.provider(CoreCommonModule_ProvideLocaleFactory.create(coreCommonModule));
            this.linkApiRepositoryProvider = LinkApiRepository_Factory.create(applicationProvider, providesRequestSurfaceProvider, providePublishableKeyProvider, provideStripeAccountIdProvider, (Provider) stripeApiRepositoryProvider, provideConsumersApiServiceProvider, provideWorkContextProvider, provideLocaleProvider, (Provider) realErrorReporterProvider);
            // Wraps the unscoped LinkApiRepository provider in DoubleCheck, so all Link components
            // share one repository instance per component.
            this.bindLinkRepositoryProvider = DoubleCheck.provider((Provider) linkApiRepositoryProvider);
            this.defaultLinkEventsReporterProvider = DefaultLinkEventsReporter_Factory.create((Provider) defaultAnalyticsRequestExecutorProvider, paymentAnalyticsRequestFactoryProvider, (Provider) realErrorReporterProvider, provideWorkContextProvider, provideLoggerProvider, provideDurationProvider);
            // Memoized Link events reporter. LinkComponentImpl and LinkAnalyticsComponentImpl both
            // read this field, so all of them report through one instance.
            this.bindLinkEventsReporterProvider = DoubleCheck.provider((Provider) defaultLinkEventsReporterProvider);
        }

        /**
         * Builds a new repository on each call. The work context is obtained directly from the
         * retained module on every call, while the scope and image loader are the memoized shared
         * instances. Each activity injection therefore gets its own repository over shared parts.
         */
        public DefaultTapToAddImageRepository defaultTapToAddImageRepository() {
            return new DefaultTapToAddImageRepository(CoroutineContextModule_ProvideWorkContextFactory.provideWorkContext(coroutineContextModule), provideViewModelScopeProvider.get(), provideStripeImageLoaderProvider.get());
        }

        /**
         * Returns a new subcomponent factory on each call. Every subcomponent it builds reads this
         * component's provider fields.
         */
        @Override
        public TapToAddSubcomponent.Factory getSubcomponentFactory() {
            return new TapToAddSubcomponentFactory(tapToAddViewModelComponentImpl);
        }

        /**
         * Constructs a new TapToAddViewModel on each call, passing this component and the memoized
         * scope. Repeated calls give distinct view models that share one scope, handler and
         * navigator.
         */
        @Override
        public TapToAddViewModel getViewModel() {
            return new TapToAddViewModel(this, provideViewModelScopeProvider.get());
        }

        /**
         * The thirteen parameters are not read. The method gets its result by collecting the four
         * definition provider fields into a SetFactory.
         */
        public SetFactory<ConfirmationDefinition<?, ?, ?, ?>> setOfConfirmationDefinitionOfAndAndAndBuilder(
                CoreCommonModule coreCommonModule,
                CoroutineContextModule coroutineContextModule,
                IntentConfirmationModule intentConfirmationModule,
                StripeNetworkClientModule stripeNetworkClientModule,
                PaymentConfigurationModule paymentConfigurationModule,
                PaymentElementRequestSurfaceModule paymentElementRequestSurfaceModule,
                PaymentMethodMetadata paymentMethodMetadataParam,
                TapToAddMode tapToAddModeParam,
                EventReporter.Mode eventModeParam,
                String paymentElementCallbackIdentifierParam,
                Set<String> productUsageParam,
                Application applicationParam,
                SavedStateHandle savedStateHandleParam) {
            // builder(4, 0) sizes the builder for four single-element providers and no collection
            // providers. Adding another definition means raising the first count.
            SetFactory.Builder<ConfirmationDefinition<?, ?, ?, ?>> builder = SetFactory.builder(4, 0);
            builder.addProvider(providesIntentConfirmationDefinitionProvider);
            builder.addProvider(providesLinkConfirmationDefinitionProvider);
            builder.addProvider(attestationConfirmationDefinitionProvider);
            builder.addProvider(passiveChallengeConfirmationDefinitionProvider);
            return builder.build();
        }
    }

    /**
     * Per-instance analytics component. Its helper is memoized per instance, but it wraps the
     * parent's shared Link events reporter.
     */
    public static final class LinkAnalyticsComponentImpl implements LinkAnalyticsComponent {
        Provider<LinkAnalyticsHelper> bindLinkAnalyticsHelperProvider;

        Provider<DefaultLinkAnalyticsHelper> defaultLinkAnalyticsHelperProvider;

        private final LinkAnalyticsComponentImpl linkAnalyticsComponentImpl = this;

        private final TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl;

        public LinkAnalyticsComponentImpl(TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl) {
            this.tapToAddViewModelComponentImpl = tapToAddViewModelComponentImpl;
            initialize();
        }

        private void initialize() {
            // Reads bindLinkEventsReporterProvider from the parent. That field is assigned in
            // initialize4, which is already complete before any LinkAnalyticsComponentFactory can
            // run.
            this.defaultLinkAnalyticsHelperProvider = DefaultLinkAnalyticsHelper_Factory.create(tapToAddViewModelComponentImpl.bindLinkEventsReporterProvider);
            this.bindLinkAnalyticsHelperProvider = DoubleCheck.provider((Provider) defaultLinkAnalyticsHelperProvider);
        }

        /**
         * Returns this component's single memoized helper on every call.
         */
        @Override
        public LinkAnalyticsHelper getLinkAnalyticsHelper() {
            return bindLinkAnalyticsHelperProvider.get();
        }
    }

    /**
     * Link component for one LinkConfiguration. Its gate, auth, account manager and attestation
     * check are memoized per instance, so two configurations never share them. The repository,
     * events reporter, error reporter, integrity manager and account holder come from the parent.
     */
    public static final class LinkComponentImpl extends LinkComponent {
        Provider<LinkAccountManager> bindLinkAccountManagerProvider;

        Provider<LinkAttestationCheck> bindsLinkAttestationCheckProvider;

        Provider<LinkAuth> bindsLinkAuthProvider;

        Provider<LinkGate> bindsLinkGateProvider;

        Provider<LinkConfiguration> configurationProvider;

        Provider<DefaultLinkAccountManager> defaultLinkAccountManagerProvider;

        Provider<DefaultLinkAttestationCheck> defaultLinkAttestationCheckProvider;

        Provider<DefaultLinkAuth> defaultLinkAuthProvider;

        Provider<DefaultLinkGate> defaultLinkGateProvider;

        InlineSignupViewModel_Factory inlineSignupViewModelProvider;

        Provider<LinkInlineSignupAssistedViewModelFactory> linkInlineSignupAssistedViewModelFactoryProvider;

        Provider<String> provideApplicationIdProvider;

        private final LinkComponentImpl linkComponentImpl = this;

        private final TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl;

        /**
         * Kept so getConfiguration can return the configuration directly without going through
         * configurationProvider.
         */
        private final LinkConfiguration configuration;

        public LinkComponentImpl(TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl,
                LinkConfiguration configuration) {
            this.tapToAddViewModelComponentImpl = tapToAddViewModelComponentImpl;
            this.configuration = configuration;
            initialize(configuration);
        }

        /**
         * The order matters because later lines take earlier providers. The gate feeds auth and
         * the attestation check, auth feeds the account manager, and the account manager feeds the
         * attestation check and the inline signup view model.
         */
        private void initialize(final LinkConfiguration configuration) {
            this.configurationProvider = InstanceFactory.create(configuration);
            this.defaultLinkGateProvider = DefaultLinkGate_Factory.create(configurationProvider);
            this.bindsLinkGateProvider = DoubleCheck.provider((Provider) defaultLinkGateProvider);
            // Builds its own unscoped application-id provider from the parent's Application
            // provider rather than reusing the parent's provideApplicationIdProvider field.
            this.provideApplicationIdProvider = ApplicationIdModule_ProvideApplicationIdFactory.create(tapToAddViewModelComponentImpl.applicationProvider);
            this.defaultLinkAuthProvider = DefaultLinkAuth_Factory.create(bindsLinkGateProvider, tapToAddViewModelComponentImpl.bindLinkRepositoryProvider, tapToAddViewModelComponentImpl.provideIntegrityRequestManagerProvider, (Provider) tapToAddViewModelComponentImpl.realErrorReporterProvider, configurationProvider, provideApplicationIdProvider);
            this.bindsLinkAuthProvider = DoubleCheck.provider((Provider) defaultLinkAuthProvider);
            // The account manager combines the parent's shared account holder, repository and
            // events reporter with this component's configuration, auth, and the launch mode from
            // the Link module.
            this.defaultLinkAccountManagerProvider = DefaultLinkAccountManager_Factory.create(tapToAddViewModelComponentImpl.providesLinkAccountHolderProvider, configurationProvider, tapToAddViewModelComponentImpl.bindLinkRepositoryProvider, tapToAddViewModelComponentImpl.bindLinkEventsReporterProvider, (Provider) tapToAddViewModelComponentImpl.realErrorReporterProvider, LinkModule_Companion_ProvideLinkLaunchModeFactory.create(), bindsLinkAuthProvider);
            this.bindLinkAccountManagerProvider = DoubleCheck.provider((Provider) defaultLinkAccountManagerProvider);
            this.defaultLinkAttestationCheckProvider = DefaultLinkAttestationCheck_Factory.create(bindsLinkGateProvider, tapToAddViewModelComponentImpl.provideIntegrityRequestManagerProvider, bindLinkAccountManagerProvider, configurationProvider, (Provider) tapToAddViewModelComponentImpl.realErrorReporterProvider, tapToAddViewModelComponentImpl.provideWorkContextProvider);
            this.bindsLinkAttestationCheckProvider = DoubleCheck.provider((Provider) defaultLinkAttestationCheckProvider);
            this.inlineSignupViewModelProvider = InlineSignupViewModel_Factory.create(configurationProvider, bindLinkAccountManagerProvider, tapToAddViewModelComponentImpl.bindLinkEventsReporterProvider, tapToAddViewModelComponentImpl.provideLoggerProvider);
            // Exposes the inline signup view model through an assisted factory wrapping the
            // concrete InlineSignupViewModel_Factory.
            this.linkInlineSignupAssistedViewModelFactoryProvider = LinkInlineSignupAssistedViewModelFactory_Impl.createFactoryProvider(inlineSignupViewModelProvider);
        }

        /**
         * Returns the exact configuration given to LinkComponentFactory.create.
         */
        @Override
        public LinkConfiguration getConfiguration$paymentsheet_release() {
            return configuration;
        }

        /**
         * Returns a provider-built assisted factory; this wrapper is not memoized here.
         */
        @Override
        public LinkInlineSignupAssistedViewModelFactory getInlineSignupViewModelFactory$paymentsheet_release() {
            return linkInlineSignupAssistedViewModelFactoryProvider.get();
        }

        /**
         * Returns this component's memoized account manager, so repeated calls yield one instance
         * per Link component.
         */
        @Override
        public LinkAccountManager getLinkAccountManager$paymentsheet_release() {
            return bindLinkAccountManagerProvider.get();
        }

        @Override
        public LinkAttestationCheck getLinkAttestationCheck$paymentsheet_release() {
            return bindsLinkAttestationCheckProvider.get();
        }

        @Override
        public LinkGate getLinkGate$paymentsheet_release() {
            return bindsLinkGateProvider.get();
        }
    }

    /**
     * Activity-level component built per ActivityResultCaller and LifecycleOwner pair. Its
     * registrar is memoized per instance, while the navigator and confirmation handler it uses are
     * the parent's shared ones.
     */
    public static final class TapToAddSubcomponentImpl implements TapToAddSubcomponent {
        Provider<ActivityResultCaller> activityResultCallerProvider;

        Provider<LifecycleOwner> lifecycleOwnerProvider;

        Provider<TapToAddRegistrar> tapToAddRegistrarProvider;

        private final TapToAddSubcomponentImpl tapToAddSubcomponentImpl = this;

        private final TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl;

        public TapToAddSubcomponentImpl(TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl,
                ActivityResultCaller activityResultCaller, LifecycleOwner host) {
            this.tapToAddViewModelComponentImpl = tapToAddViewModelComponentImpl;
            initialize(activityResultCaller, host);
        }

        private void initialize(final ActivityResultCaller activityResultCaller,
                final LifecycleOwner host) {
            this.activityResultCallerProvider = InstanceFactory.create(activityResultCaller);
            this.lifecycleOwnerProvider = InstanceFactory.create(host);
            // The registrar ties the parent's shared confirmation handler to this host's activity
            // result caller and lifecycle owner.
            this.tapToAddRegistrarProvider = DoubleCheck.provider(TapToAddRegistrar_Factory.create(tapToAddViewModelComponentImpl.provideConfirmationHandlerProvider, activityResultCallerProvider, lifecycleOwnerProvider));
        }

        /**
         * Sets the navigator, registrar and image repository on the activity. The navigator get()
         * is valid because the parent constructor has already set its delegate. The image
         * repository is newly built for each injection.
         */
        @CanIgnoreReturnValue
        private TapToAddActivity injectTapToAddActivity(TapToAddActivity instance) {
            TapToAddActivity_MembersInjector.injectTapToAddNavigator(instance, tapToAddViewModelComponentImpl.tapToAddNavigatorProvider.get());
            TapToAddActivity_MembersInjector.injectTapToAddRegistrar(instance, tapToAddRegistrarProvider.get());
            TapToAddActivity_MembersInjector.injectTapToAddImageRepository(instance, tapToAddViewModelComponentImpl.defaultTapToAddImageRepository());
            return instance;
        }

        @Override
        public void inject(TapToAddActivity activity) {
            // Delegates to injectTapToAddActivity and discards the returned instance, since the
            // injection happens on the activity passed in.
            injectTapToAddActivity(activity);
        }
    }

    /**
     * The private constructor limits creation to the parent's anonymous provider, which passes the
     * parent component in.
     */
    public static final class LinkAnalyticsComponentFactory implements LinkAnalyticsComponent.Factory {
        private final TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl;

        private LinkAnalyticsComponentFactory(TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl) {
            this.tapToAddViewModelComponentImpl = tapToAddViewModelComponentImpl;
        }

        @Override
        public LinkAnalyticsComponent create() {
            return new LinkAnalyticsComponentImpl(tapToAddViewModelComponentImpl);
        }
    }

    /**
     * Only the parent's linkComponentFactoryProvider creates this factory, so every
     * LinkComponentImpl is tied to that parent's shared providers.
     */
    public static final class LinkComponentFactory implements LinkComponent.Factory {
        private final TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl;

        private LinkComponentFactory(TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl) {
            this.tapToAddViewModelComponentImpl = tapToAddViewModelComponentImpl;
        }

        @Override
        public LinkComponent create(LinkConfiguration configuration) {
            // A null configuration throws NullPointerException here, before any Link provider is
            // wired.
            Preconditions.checkNotNull(configuration);
            return new LinkComponentImpl(tapToAddViewModelComponentImpl, configuration);
        }
    }

    /**
     * Only getSubcomponentFactory creates these, binding each subcomponent to the parent
     * component.
     */
    public static final class TapToAddSubcomponentFactory implements TapToAddSubcomponent.Factory {
        private final TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl;

        private TapToAddSubcomponentFactory(
                TapToAddViewModelComponentImpl tapToAddViewModelComponentImpl) {
            this.tapToAddViewModelComponentImpl = tapToAddViewModelComponentImpl;
        }

        @Override
        public TapToAddSubcomponent build(ActivityResultCaller activityResultCaller,
                LifecycleOwner host) {
            // Both host arguments are checked before construction, so a null host fails here and
            // not later during registrar creation.
            Preconditions.checkNotNull(activityResultCaller);
            Preconditions.checkNotNull(host);
            return new TapToAddSubcomponentImpl(tapToAddViewModelComponentImpl, activityResultCaller, host);
        }
    }
}
