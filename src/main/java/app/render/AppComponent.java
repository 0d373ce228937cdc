/*
 * Builds a graph of provider objects inside one constructor, from the modules and argument objects
 * passed in. A few shared providers are created early and then handed to many later ones:
 * cacheProvider, lifecycleStateProvider, requestProvider, parametersProvider,
 * contextHandlerProvider, settingsProvider, eventSourceProvider and contentHolder. Groups of
 * providers are collected into keyed maps and provider sets, and these feed larger factories such
 * as joinedFactory, queueFactory and the renderer maps. Everything comes together in
 * rendererRootProvider, the last composite built. The order of the statements is a dependency
 * order: each step reads only fields and locals that are assigned above it.
 */
package app.render;

import java.util.LinkedHashMap;

// Builds and wires every provider of the component in its constructor.
public final class AppComponent {
    public final AppComponent self = this;
    public final BaseModule baseModule;
    public final ContextModule contextModule;
    public final LifecycleModule lifecycleModule;
    public final Provider cacheProvider;
    public final Provider lifecycleStateProvider;
    public final Provider requestProvider;
    public final RequestFactory requestFactory;
    public final SourceFactory sourceFactory;
    public final Provider sharedStateProvider;
    public final Provider compositeProvider;
    public final Provider signalsProvider;
    public final Provider rendererSignalsProvider;
    public final Provider keyedSignalsProvider;
    public final Provider signalSourcesProvider;
    public final Provider parametersProvider;
    public final ValueHolder parametersHolder;
    public final Provider renderHelperProvider;
    public final ProviderPair servicePair;
    public final Provider serviceWrapperProvider;
    public final ProviderSet signalProviderSet;
    /**
     * The fields from here through contentHolder are not final, so a read before the constructor
     * assigns them yields null instead of a compile error; when moving statements, keep every such
     * read after its assignment.
     */
    public Provider settingsProvider;
    public ProviderWrapper npaProvider;
    public DelegatingProvider inspectorProvider;
    public ProviderMap settingsMap;
    public Provider contextHandlerProvider;
    public DelegatingProvider cookieProvider;
    public DelegatingProvider renderBrowserProvider;
    public Provider contentUrlProvider;
    public OptOutProvider contentVerticalProvider;
    public ServiceHolder consentProvider;
    public DelegatingProvider inspectorGestureProvider;
    public DelegatingProvider testModeProvider;
    public AdapterProvider privacyProvider;
    public ServiceHolder topicsProvider;
    public ProviderWrapper topicsHolder;
    public ProviderPair settingsComponent;
    public ConfigProvider renderConfig;
    public Provider signalsHolder;
    public Provider networkProvider;
    public Provider monitorProvider;
    public ValueHolder monitorHolder;
    public ConfigBinding configBinding;
    public Provider contentHolder;
    /**
     * The final fields resume here. Java rejects any read of a blank final field, by simple name
     * or through this, before it is definitely assigned, so reordering these steps shows up as a
     * compile error rather than as a null at run time.
     */
    public final Provider reportHolder;
    public final Provider scheduleProvider;
    public final Provider serviceTask;
    public final DerivedProvider eventSourceHolder;
    public final ArgsProvider eventSourceKey;
    public final Provider eventHolder;
    public final ValueHolder reportTask;
    public final ValueHolder eventSink;
    public final Provider pipelineProvider;
    public final Provider pipelineSink;
    public final InstanceFactory pipelineHolder;
    public final ContextAdapter contextAdapter;
    public final InstanceFactory cacheFactory;
    public final InstanceFactory storageFactory;
    public final InstanceFactory networkFactory;
    public final ChainedProvider policyChain;
    public final ChainedProvider loggerChain;
    public final ScopedProvider renderScope;
    public final ChainedProvider reportChain;
    public final ScopedProvider reportScope;
    public final ConfigProvider metricsConfig;
    public final InstanceFactory metricsFactory;
    public final ValueHolder metricsHolder;
    public final InstanceFactory browserFactory;
    public final ChainedProvider timerChain;
    public final InstanceFactory timerFactory;
    public final InstanceFactory applicationFactory;
    public final InstanceFactory measureFactory;
    public final ValueHolder clockHolder;
    public final InstanceFactory inspectorFactory;
    public final InstanceFactory lifecycleFactory;
    public final InstanceFactory unitFactory;
    public final SchedulerProvider viewScheduler;
    public final InstanceFactory viewFactory;
    public final ChainedProvider sessionChain;
    public final InstanceFactory sessionFactory;
    public final ChainedProvider tokenChain;
    public final InstanceFactory tokenFactory;
    public final ServiceFactory serviceFactory;
    public final ServiceFactory processServiceFactory;
    public final Provider eventSourceProvider;
    public final SourceProvider eventSource;
    public final AssemblyFactory assemblyFactory;
    public final UnitFactory eventUnitFactory;
    public final SourceFactory signalSourceFactory;
    public final ProviderWrapper lifecycleWrapper;
    public final ChainedProvider eventChain;
    public final Provider identityHolderProvider;
    public final Provider executorChainProvider;
    public final JoinedFactory joinedFactory;
    public final Provider rendererTaskProvider;
    public final Provider threadSignalsProvider;
    public final Provider nativeAssemblyProvider;
    public final ContextAdapter contextLoader;
    public final LifecycleModule lifecycleLoader;
    public final ArgsProvider threadLoader;
    public final ProviderMap nativeRenderers;
    public final ConfigBinding componentBinding;
    public final ProviderMap thirdPartyRenderers;
    public final Provider jobProvider;
    public final Provider firstPartyAssemblyProvider;
    public final QueueFactory queueFactory;
    public final Provider eventSetProvider;
    public final ConfigBinding emptyBinding;
    public final ProviderWrapper workWrapper;
    public final CompositeFactory serviceComposite;
    public final Provider rendererRootProvider;
    public final DerivedProvider parametersLink;
    public final SimpleFactory defaultFactory;
    public final DelegatingProvider eventDelegate;
    public final DerivedProvider parametersDerived;
    public final ArgsProvider threadArgsProvider;
    public final LifecycleModule lifecycleHelper;
    public final DelegatingProvider eventForwarder;
    public final Provider contentDerivedProvider;
    public final DerivedProvider parametersMapper;
    public final ArgsProvider threadHandler;
    public final DelegatingProvider eventRelay;
    public final Provider contentMapperProvider;
    public final DerivedProvider parametersAdapter;
    public final ArgsProvider threadMonitor;
    public final ArgsProvider threadReporter;
    public final SimpleFactory simpleFactory;
    public final SimpleFactory basicFactory;
    public final ArgsProvider threadObserver;
    public final Provider eventLinkProvider;
    public final Provider executorLinkProvider;
    public final Provider contentLinkProvider;
    public final Provider scheduleLinkProvider;
    public final DerivedProvider configuredParameters;
    public final ArgsProvider threadScheduler;
    public final SimpleFactory threadFactory;
    public final Provider rendererTaskLinkProvider;
    public final Provider parameterSetProvider;
    public final ArgsProvider threadDispatcher;
    public final SimpleFactory standardFactory;
    public final ArgsProvider threadTracker;
    public final ArgsProvider threadWatcher;
    public final ArgsProvider threadListener;
    public final ValueHolder eventHolderLink;
    public final SimpleFactory plainFactory;
    public final Provider threadSetProvider;

    public AppComponent(BaseModule baseModule, ProcessArgs processArgs, ContextModule contextModule, ConfigArgs configArgs, ThreadArgs threadArgs, HandlerArgs handlerArgs, ExecutorArgs executorArgs, ServiceArgs serviceArgs, ApplicationArgs applicationArgs) {
        this.baseModule = baseModule;
        this.contextModule = contextModule;
        this.lifecycleModule = new LifecycleModule(handlerArgs, 3);
        Provider baseRoot = baseModule.rootProvider;
        // cacheProvider is read again by requestFactory, signalChain, jobProvider, queueFactory,
        // networkLayer, adLoader and the root factory, so it has to exist before any of them.
        this.cacheProvider = Provider.cached(new ValueHolder(baseRoot, 25));
        LifecycleModule lifecycle = this.lifecycleModule;
        // lifecycleStateProvider must be built before requestProvider, which takes it as an
        // argument. It also feeds signalsHolder, eventHolder, lifecycleStateHolder and
        // executorChainProvider.
        this.lifecycleStateProvider = Provider.cached(new ModuleHolder(lifecycle, 3));
        SimpleFactory requestDefaults = ProviderSingletons.requestDefaults;
        ContextProvider context = baseModule.contextProvider;
        this.requestProvider = Provider.cached(new RequestFactory(context, baseModule.registryProvider, baseModule.optionProvider, lifecycle, this.lifecycleStateProvider, requestDefaults, baseModule.requestConfig));
        ConfigBinding adConfig = baseModule.adConfig;
        StateProvider state = baseModule.stateProvider;
        this.requestFactory = new RequestFactory(adConfig, context, state, lifecycle, requestDefaults, this.cacheProvider, this.requestProvider);
        this.sourceFactory = new SourceFactory(context, 0);
        this.sharedStateProvider = Provider.cached(ModuleSingletons.sharedState);
        SimpleFactory sharedDefaults = ModuleSingletons.sharedDefaults;
        // compositeProvider reads sourceFactory and sharedStateProvider, so both are assigned on
        // the lines above. It is reused by keyedSignalsProvider, contentHolder and both
        // first-party factories.
        this.compositeProvider = Provider.cached(new CompositeFactory(context, this.sourceFactory, state, sharedDefaults, this.sharedStateProvider, 5));
        this.signalsProvider = Provider.cached(ModuleSingletons.signalsDefault);
        this.rendererSignalsProvider = Provider.cached(ProviderSingletons.rendererSignals);
        int mapCapacity = ProviderMap.defaultCapacity;
        // The map is a LinkedHashMap, so its two entries keep their insertion order: SIGNALS
        // first, then RENDERER. Each value goes through Checks.checkNotNull before it is put in
        // the map.
        LinkedHashMap keyedProviders = CollectionHelper.newLinkedMap(2);
        ComponentKey signalsKey = ComponentKey.SIGNALS;
        Provider signals = this.signalsProvider;
        Checks.checkNotNull(signals, "provider");
        keyedProviders.put(signalsKey, signals);
        ComponentKey rendererKey = ComponentKey.RENDERER;
        Provider rendererSignals = this.rendererSignalsProvider;
        Checks.checkNotNull(rendererSignals, "provider");
        keyedProviders.put(rendererKey, rendererSignals);
        ProviderMap keyedMap = new ProviderMap(keyedProviders);
        // The keyed map is paired with compositeProvider, and the pair is wrapped and cached as
        // keyedSignalsProvider. That provider then enters signalProviderSet as a collection entry.
        ProviderPair keyedPair = new ProviderPair(this.compositeProvider, keyedMap, 19);
        this.keyedSignalsProvider = Provider.cached(new ProviderWrapper(keyedPair, 18));
        // Each ProviderSet.builder call in this constructor receives the number of addProvider
        // calls as its first argument and the number of addCollectionProvider calls as its second.
        // Here that is 2 and 0, for the two singletons added below.
        SetBuilder sourceSetBuilder = ProviderSet.builder(2, 0);
        sourceSetBuilder.addProvider(ModuleSingletons.adSignalDefault);
        sourceSetBuilder.addProvider(ProviderSingletons.signalSourceDefault);
        ProviderSet sourceSet = sourceSetBuilder.build();
        // The signal sources combine requestProvider, the two-entry set above and the module's
        // worker provider. The combined result is cached once here and then wrapped again as a
        // cached DerivedProvider.
        Provider signalSources = Provider.cached(new TripleFactory(this.requestProvider, sourceSet, baseModule.workerProvider, 14));
        this.signalSourcesProvider = Provider.cached(new DerivedProvider(signalSources, 19));
        // parametersProvider is the root of many DerivedProvider instances built later:
        // eventSourceHolder, adParameters, parametersLink, parametersDerived, parametersMapper,
        // parametersAdapter, parameterSetSource and configuredParameters. These differ only in
        // their trailing arguments.
        this.parametersProvider = Provider.cached(new ProviderPair(baseModule.parametersSource, adConfig, 20));
        parametersHolder = new ValueHolder(this.parametersProvider, 0);
        renderHelperProvider = Provider.cached(ProviderSingletons.renderHelper);
        ServiceHolder contextService = new ServiceHolder(context, 10);
        servicePair = new ProviderPair(contextService, baseModule.sessionProvider, 28);
        InstanceFactory serviceInstance = new InstanceFactory(servicePair, baseModule.delegateProvider, 0);
        InstanceFactory renderServiceInstance = new InstanceFactory(renderHelperProvider, serviceInstance, 1);
        serviceWrapperProvider = Provider.cached(new ProviderWrapper(renderServiceInstance, 22));
        // Arguments 2 and 2 match the two single providers and the two collection providers added
        // below. The collection entries and the single entries alternate here, and the order of
        // the addProvider calls is kept in the built set.
        SetBuilder signalSetBuilder = ProviderSet.builder(2, 2);
        signalSetBuilder.addCollectionProvider(this.keyedSignalsProvider);
        signalSetBuilder.addProvider(this.signalSourcesProvider);
        signalSetBuilder.addCollectionProvider(parametersHolder);
        signalSetBuilder.addProvider(serviceWrapperProvider);
        signalProviderSet = signalSetBuilder.build();
        SetProvider signalSetProvider = new SetProvider(signalProviderSet, 24);
        BaseModule base = this.baseModule;
        Provider executor = base.executorProvider;
        // settingsProvider pairs the base executor with a SetProvider over signalProviderSet.
        // pipelineSink, joinedFactory, both third-party chains, queueFactory, keysPair, adLoader
        // and the root factory all read it, so it has to be assigned first.
        this.settingsProvider = Provider.cached(new InstanceFactory(executor, signalSetProvider, 20));
        this.npaProvider = new ProviderWrapper(base.npaSource, 2);
        Provider inspectorSource = base.inspectorSource;
        this.inspectorProvider = new DelegatingProvider(inspectorSource, 8);
        int settingsCapacity = ProviderMap.defaultCapacity;
        // This map holds two string-keyed setting providers, and each value is checked with
        // checkNotNull before its put. The map is later paired with the nine-entry settings map in
        // settingsComponent.
        LinkedHashMap settingsProviders = CollectionHelper.newLinkedMap(2);
        ProviderWrapper npa = this.npaProvider;
        Checks.checkNotNull(npa, "provider");
        settingsProviders.put("setAppMeasurementNPA", npa);
        DelegatingProvider inspector = this.inspectorProvider;
        Checks.checkNotNull(inspector, "provider");
        settingsProviders.put("setInspectorServerData", inspector);
        this.settingsMap = new ProviderMap(settingsProviders);
        ContextProvider baseContext = base.contextProvider;
        // The assignment inside the expression stores contextHandlerProvider and also gives the
        // local handler. That field feeds cookieProvider, eventSink, pipelineProvider,
        // pipelineSink, processServiceFactory, identityLoader, both third-party chains, the
        // first-party factories and networkHandlerHolder.
        Provider handler = this.contextHandlerProvider = Provider.cached(new ProviderPair(handlerArgs, baseContext, 10));
        cookieProvider = new DelegatingProvider(handler, 10);
        renderBrowserProvider = new DelegatingProvider(base.browserSource, 9);
        DelegatingProvider delegate = base.delegateProvider;
        // Both opt-out settings come from the same delegate provider and differ only in the
        // trailing integer. Only the content-URL one is wrapped in Provider.cached.
        contentUrlProvider = Provider.cached(new OptOutProvider(delegate, 0));
        contentVerticalProvider = new OptOutProvider(delegate, 1);
        consentProvider = new ServiceHolder(baseContext, 5);
        // inspectorGestureProvider and testModeProvider read the same inspectorSource as
        // inspectorProvider, with different trailing integers.
        inspectorGestureProvider = new DelegatingProvider(inspectorSource, 7);
        testModeProvider = new DelegatingProvider(inspectorSource, 11);
        privacyProvider = AdapterProviders.adapt(ProviderSingletons.privacyConsent);
        ServiceHolder topics = topicsProvider = new ServiceHolder(baseContext, 13);
        topicsHolder = new ProviderWrapper(topics, 1);
        // The capacity of 9 matches the nine puts below. Each key names one setting provider.
        MapBuilder settingsBuilder = new MapBuilder(9);
        settingsBuilder.put("setCookie", cookieProvider);
        settingsBuilder.put("setRenderInBrowser", renderBrowserProvider);
        settingsBuilder.put("contentUrlOptedOutSetting", contentUrlProvider);
        settingsBuilder.put("contentVerticalOptedOutSetting", contentVerticalProvider);
        settingsBuilder.put("setAppMeasurementConsentConfig", consentProvider);
        settingsBuilder.put("setInspectorGesture", inspectorGestureProvider);
        settingsBuilder.put("setTestMode", testModeProvider);
        settingsBuilder.put("setPrivacyPreservingApiConsent", privacyProvider);
        settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHolder);
        ProviderMap settings = settingsBuilder.build();
        ProviderMap npaSettings = this.settingsMap;
        settingsComponent = new ProviderPair(npaSettings, settings, 2);
        renderConfig = new ConfigProvider(base.configSource, base.configStore, base.flagsProvider, 0);
        // signalsHolder pairs handlerArgs with lifecycleStateProvider. networkProvider, the native
        // layer, queueFactory and the root factory read it.
        Provider signalsHolderSource = signalsHolder = Provider.cached(new ProviderPair(handlerArgs, this.lifecycleStateProvider, 9));
        ConfigProvider config = renderConfig;
        // networkProvider is the only user of renderConfig. Through the locals network and
        // rendererNetwork it reaches the native assembly, the native and renderer layers, handoff
        // and queueFactory.
        networkProvider = Provider.cached(new CompositeFactory(executorArgs, base.workerProvider, config, signalsHolderSource, base.reportingProvider, 13));
        Provider monitor = monitorProvider = Provider.cached(new InstanceFactory(baseContext, base.optionProvider, 19));
        monitorHolder = new ValueHolder(monitor, 22);
        ConfigBinding service = configBinding = ConfigBinding.ofNullable(serviceArgs);
        contentHolder = Provider.cached(new FlagFactory(this.compositeProvider, service, 1));
        Provider content = contentHolder;
        reportHolder = Provider.cached(new DerivedProvider(content, 10));
        BaseModule scheduleModule = this.baseModule;
        Provider registry = scheduleModule.registryProvider;
        // scheduleProvider scopes requestProvider with the module registry. serviceTask,
        // scheduleDerived and scheduleLinkProvider each derive a separate provider from it.
        scheduleProvider = Provider.cached(new ScopedProvider(this.requestProvider, registry, 17));
        serviceTask = Provider.cached(new DerivedProvider(scheduleProvider, 16));
        eventSourceHolder = new DerivedProvider(this.parametersProvider, 23);
        eventSourceKey = new ArgsProvider(threadArgs, 2);
        LifecycleModule eventLifecycle = this.lifecycleModule;
        // eventHolder is read by three ValueHolder instances: reportTask here, eventValue in the
        // ad set, and eventHolderLink near the end.
        eventHolder = Provider.cached(new TripleFactory(scheduleModule.inspectorSource, eventLifecycle, this.lifecycleStateProvider, 16));
        reportTask = new ValueHolder(eventHolder, 3);
        Provider contextHandler = this.contextHandlerProvider;
        eventSink = new ValueHolder(contextHandler, 6);
        // pipelineProvider pairs the context handler with eventSink, which wraps the same handler.
        // That is why eventSink is built on the line before.
        this.pipelineProvider = Provider.cached(new ProviderPair(contextHandler, eventSink, 24));
        Provider pipelineSettings = this.settingsProvider;
        pipelineSink = Provider.cached(new ScopedProvider(pipelineSettings, contextHandler, 20));
        QuadFactory metricsQuad = new QuadFactory(scheduleModule.metricsSource, eventLifecycle, scheduleModule.contextProvider, scheduleModule.networkSource);
        // pipelineHolder combines a four-source QuadFactory with the module executor. It becomes
        // the first entry of the 40-entry signal set.
        pipelineHolder = new InstanceFactory(metricsQuad, scheduleModule.executorProvider, 4);
        contextAdapter = new ContextAdapter(contextModule, 2);
        ProviderWrapper adapterWrapper = new ProviderWrapper(contextAdapter, 11);
        // adapterSet holds one collection provider (the wrapped contextAdapter) and one single
        // provider (requestDefaults). It is reused by adapterFactory, processServiceFactory and
        // signalSourceFactory.
        SetBuilder adapterSetBuilder = ProviderSet.builder(1, 1);
        adapterSetBuilder.addCollectionProvider(adapterWrapper);
        adapterSetBuilder.addProvider(requestDefaults);
        ProviderSet adapterSet = adapterSetBuilder.build();
        BaseModule module = this.baseModule;
        ContextProvider moduleContext = module.contextProvider;
        InstanceFactory adapterFactory = new InstanceFactory(moduleContext, adapterSet, 18);
        Provider moduleExecutor = module.executorProvider;
        // Most entries of the large signal set follow this pattern: a source-specific provider
        // combined with moduleExecutor in an InstanceFactory. The integer that comes last tells
        // apart instances of the same class.
        cacheFactory = new InstanceFactory(adapterFactory, moduleExecutor, 14);
        Provider identity = module.identitySource;
        ConfigProvider identityConfig = new ConfigProvider(identity, module.queueSource, module.storageSource, 1);
        storageFactory = new InstanceFactory(identityConfig, moduleExecutor, 5);
        ContextProvider contextSource = module.contextProvider;
        ServiceHolder networkService = new ServiceHolder(contextSource, 18);
        networkFactory = new InstanceFactory(networkService, moduleExecutor, 9);
        Provider registrar = module.registrarSource;
        // The policy, logger, report, timer, session and token chains share one argument shape:
        // module source, module config, registrar and moduleExecutor, plus a distinct integer.
        policyChain = new ChainedProvider(module.policySource, module.policyConfig, registrar, moduleExecutor, 17);
        loggerChain = new ChainedProvider(module.loggerSource, module.loggerConfig, registrar, moduleExecutor, 19);
        renderScope = new ScopedProvider(module.metricsSource, moduleExecutor, 25);
        reportChain = new ChainedProvider(module.reportSource, module.reportConfig, registrar, moduleExecutor, 20);
        reportScope = new ScopedProvider(module.reportScopeSource, moduleExecutor, 24);
        metricsConfig = new ConfigProvider(module.metricsConfigSource, registrar, moduleExecutor, 2);
        CrossFactory metricsData = new CrossFactory(module.metricsDataSource, contextSource, 7);
        metricsFactory = new InstanceFactory(metricsData, moduleExecutor, 16);
        // metricsHolder and clockHolder both wrap moduleExecutor and differ only in the trailing
        // integer. clockHolder is added to the signal set as a collection provider, and
        // metricsHolder as a single provider.
        this.metricsHolder = new ValueHolder(moduleExecutor, 15);
        ValueHolder browserHolder = new ValueHolder(module.browserSource, 17);
        browserFactory = new InstanceFactory(browserHolder, moduleExecutor, 13);
        timerChain = new ChainedProvider(module.timerSource, module.timerConfig, registrar, moduleExecutor, 15);
        ServiceHolder timerService = new ServiceHolder(contextSource, 20);
        timerFactory = new InstanceFactory(timerService, moduleExecutor, 17);
        ConfigBinding applicationBinding = ConfigBinding.ofNullable(applicationArgs);
        BindingAdapter applicationAdapter = new BindingAdapter(applicationBinding, 3);
        applicationFactory = new InstanceFactory(applicationAdapter, moduleExecutor, 7);
        LifecycleModule lifecycleRef = this.lifecycleModule;
        TripleFactory measureTriple = new TripleFactory(module.measureSource, lifecycleRef, requestDefaults, 20);
        measureFactory = new InstanceFactory(measureTriple, moduleExecutor, 8);
        clockHolder = new ValueHolder(moduleExecutor, 14);
        ValueHolder inspectorHolder = new ValueHolder(module.inspectorSource, 16);
        inspectorFactory = new InstanceFactory(inspectorHolder, moduleExecutor, 12);
        ModuleHolder lifecycleHolder = new ModuleHolder(lifecycleRef, 5);
        lifecycleFactory = new InstanceFactory(lifecycleHolder, moduleExecutor, 11);
        UnitFactory unit = new UnitFactory(lifecycleRef, module.unitSource);
        unitFactory = new InstanceFactory(unit, moduleExecutor, 3);
        viewScheduler = new SchedulerProvider(module.viewSource, module.viewConfig, registrar, 1);
        StateProvider moduleState = module.stateProvider;
        ServiceFactory viewService = new ServiceFactory(contextSource, lifecycleRef, moduleState, 2);
        viewFactory = new InstanceFactory(viewService, moduleExecutor, 15);
        sessionChain = new ChainedProvider(module.sessionSource, module.sessionConfig, registrar, moduleExecutor, 16);
        ServiceHolder sessionService = new ServiceHolder(contextSource, 19);
        sessionFactory = new InstanceFactory(sessionService, contextSource, 10);
        tokenChain = new ChainedProvider(module.tokenSource, module.tokenConfig, registrar, moduleExecutor, 18);
        ServiceHolder tokenService = new ServiceHolder(contextSource, 15);
        tokenFactory = new InstanceFactory(tokenService, moduleExecutor, 6);
        Provider pipeline = this.pipelineProvider;
        DelegatingProvider moduleDelegate = module.delegateProvider;
        serviceFactory = new ServiceFactory(lifecycleRef, pipeline, moduleDelegate, 1);
        ProviderWrapper processWrapper = new ProviderWrapper(processArgs, 3);
        Provider handlerSource = this.contextHandlerProvider;
        // processServiceFactory is the only reader of processArgs, which it takes through a
        // ProviderWrapper. It also shares adapterSet with adapterFactory.
        processServiceFactory = new ServiceFactory(processWrapper, handlerSource, adapterSet, 0);
        Provider worker = module.workerProvider;
        OptionProvider options = module.optionProvider;
        // eventSourceProvider scopes the worker with a cached TripleFactory of worker, options and
        // lifecycle. eventSource wraps it, and assemblyFactory takes both. Later, six
        // DelegatingProvider instances built over eventSourceProvider differ only in their
        // trailing integers.
        Provider eventOptions = Provider.cached(new TripleFactory(worker, options, lifecycleRef, 6));
        eventSourceProvider = Provider.cached(new ScopedProvider(worker, eventOptions, 6));
        eventSource = new SourceProvider(eventSourceProvider, 19);
        Provider monitorSource = monitorProvider;
        Provider request = this.requestProvider;
        Provider assemblyExtras = module.assemblyExtras;
        assemblyFactory = new AssemblyFactory(contextSource, eventSource, module.assemblySource, eventSourceProvider, monitorSource, lifecycleRef, request, module.assemblyOptions, assemblyExtras);
        eventUnitFactory = new UnitFactory(worker, lifecycleRef, 1);
        signalSourceFactory = new SourceFactory(adapterSet, 1);
        LifecycleModule handlerLifecycle = new LifecycleModule(handlerArgs, 0);
        lifecycleWrapper = new ProviderWrapper(handlerLifecycle, 23);
        // eventChain reuses eventSink and pipelineProvider, so it has to come after both of them.
        eventChain = new ChainedProvider(eventSink, pipeline, contextSource, request, 21);
        ConfigBinding serviceBinding = configBinding;
        BindingAdapter serviceAdapter = new BindingAdapter(serviceBinding, 4);
        InstanceFactory optionFactory = new InstanceFactory(lifecycleRef, options, 2);
        Provider loader = Provider.cached(new QuadFactory(module.loaderSource, contextSource, lifecycleRef, assemblyExtras));
        ScopedProvider loaderScope = new ScopedProvider(loader, moduleExecutor, 22);
        identityHolderProvider = Provider.cached(new ValueHolder(identity, 10));
        LoaderFactory identityLoader = new LoaderFactory(moduleExecutor, requestDefaults, module.loaderConfig, handlerSource, lifecycleRef, identityHolderProvider, identity, module.loaderExtras);
        ValueHolder lifecycleStateHolder = new ValueHolder(this.lifecycleStateProvider, 18);
        JobFactory networkJobs = new JobFactory(contextSource, module.networkSource, moduleExecutor, 1);
        ServiceHolder topicsService = topicsProvider;
        LayerFactory layer = new LayerFactory(moduleDelegate, contextSource, moduleExecutor, topicsService, lifecycleRef, moduleState);
        // The arguments 40 and 2 match the entries added below: forty addProvider calls and two
        // addCollectionProvider calls (clockHolder and sessionFactory). Adding or removing an
        // entry goes with a change of the matching count.
        SetBuilder signalBuilder = ProviderSet.builder(40, 2);
        signalBuilder.addProvider(pipelineHolder);
        signalBuilder.addProvider(cacheFactory);
        signalBuilder.addProvider(storageFactory);
        signalBuilder.addProvider(networkFactory);
        signalBuilder.addProvider(policyChain);
        signalBuilder.addProvider(loggerChain);
        signalBuilder.addProvider(renderScope);
        signalBuilder.addProvider(reportChain);
        signalBuilder.addProvider(reportScope);
        signalBuilder.addProvider(metricsConfig);
        signalBuilder.addProvider(metricsFactory);
        signalBuilder.addProvider(this.metricsHolder);
        signalBuilder.addProvider(browserFactory);
        signalBuilder.addProvider(timerChain);
        signalBuilder.addProvider(timerFactory);
        signalBuilder.addProvider(applicationFactory);
        signalBuilder.addProvider(measureFactory);
        signalBuilder.addCollectionProvider(clockHolder);
        signalBuilder.addProvider(inspectorFactory);
        signalBuilder.addProvider(lifecycleFactory);
        signalBuilder.addProvider(unitFactory);
        signalBuilder.addProvider(viewScheduler);
        signalBuilder.addProvider(viewFactory);
        signalBuilder.addProvider(sessionChain);
        signalBuilder.addCollectionProvider(sessionFactory);
        signalBuilder.addProvider(tokenChain);
        signalBuilder.addProvider(tokenFactory);
        signalBuilder.addProvider(serviceFactory);
        signalBuilder.addProvider(processServiceFactory);
        signalBuilder.addProvider(assemblyFactory);
        signalBuilder.addProvider(eventUnitFactory);
        signalBuilder.addProvider(signalSourceFactory);
        signalBuilder.addProvider(lifecycleWrapper);
        signalBuilder.addProvider(eventChain);
        signalBuilder.addProvider(serviceAdapter);
        signalBuilder.addProvider(optionFactory);
        signalBuilder.addProvider(loaderScope);
        // This is the one entry in the set that comes straight from the base module instead of
        // being built in this constructor.
        signalBuilder.addProvider(this.baseModule.extraSignalProvider);
        signalBuilder.addProvider(identityLoader);
        signalBuilder.addProvider(lifecycleStateHolder);
        signalBuilder.addProvider(networkJobs);
        signalBuilder.addProvider(layer);
        ProviderSet signalFactories = signalBuilder.build();
        BaseModule signalModule = this.baseModule;
        ContextProvider signalContext = signalModule.contextProvider;
        // signalChain combines the context, the 40-plus-2 signal set, cacheProvider and the module
        // flags. Its only reader is joinedFactory.
        ChainedProvider signalChain = new ChainedProvider(signalContext, signalFactories, this.cacheProvider, signalModule.flagsProvider, 22);
        executorChainProvider = Provider.cached(new ChainedProvider(signalModule.workerProvider, signalModule.assemblyOptions, this.lifecycleModule, this.lifecycleStateProvider, 3));
        Provider executorDelegate = Provider.cached(new DelegatingProvider(executorChainProvider, 28));
        SetBuilder executorSetBuilder = ProviderSet.builder(0, 1);
        executorSetBuilder.addCollectionProvider(executorDelegate);
        ProviderSet executorSet = executorSetBuilder.build();
        Provider executorSetProvider = Provider.cached(new SetProvider(executorSet, 15));
        Provider joinSettings = this.settingsProvider;
        BaseModule joinModule = this.baseModule;
        StateProvider joinState = joinModule.stateProvider;
        joinedFactory = new JoinedFactory(joinSettings, joinState, eventSink, this.sourceFactory, this.pipelineProvider, pipelineSink, joinModule.delegateProvider, this.sharedStateProvider, signalChain, this.lifecycleModule, executorSetProvider);
        DelegatingProvider joinDelegate = BaseModule.delegateOf(joinModule);
        CompositeFactory rendererComposite = new CompositeFactory(joinModule.contextProvider, joinedFactory, renderHelperProvider, servicePair, joinDelegate, 8);
        DelegatingProvider rendererDelegate = BaseModule.delegateOf(joinModule);
        // rendererTaskProvider pairs rendererComposite with a module delegate. Two separate cached
        // ValueHolder instances wrap it: rendererTaskHolder, which enters the thread set, and
        // rendererTaskLinkProvider near the end.
        rendererTaskProvider = Provider.cached(new ProviderPair(rendererComposite, rendererDelegate, 29));
        Provider rendererTaskHolder = Provider.cached(new ValueHolder(rendererTaskProvider, 8));
        // The arguments 5 and 2 match five single entries and two collection entries
        // (eventSourceHolder and eventSourceKey). Their order is as added.
        SetBuilder threadSetBuilder = ProviderSet.builder(5, 2);
        threadSetBuilder.addProvider(monitorHolder);
        threadSetBuilder.addProvider(reportHolder);
        threadSetBuilder.addProvider(serviceTask);
        threadSetBuilder.addCollectionProvider(eventSourceHolder);
        threadSetBuilder.addCollectionProvider(eventSourceKey);
        threadSetBuilder.addProvider(reportTask);
        threadSetBuilder.addProvider(rendererTaskHolder);
        ProviderSet threadSet = threadSetBuilder.build();
        // threadSignalsProvider pairs threadArgs with the seven-entry thread set. Its only reader
        // is queueFactory.
        threadSignalsProvider = Provider.cached(new ProviderPair(threadArgs, threadSet, 12));
        // The native assembly builds its own LifecycleModule from handlerArgs, not the shared
        // field. It also takes networkProvider, eventSource and contextHandlerProvider.
        LifecycleModule nativeLifecycle = new LifecycleModule(handlerArgs, 2);
        Provider nativeHelper = Provider.cached(ProviderSingletons.nativeRendererHelper);
        Provider network = networkProvider;
        BaseModule nativeModule = this.baseModule;
        StateProvider nativeState = BaseModule.stateOf(nativeModule);
        Provider nativeHandler = BaseModule.handlerOf(nativeModule);
        Provider nativeContextHandler = this.contextHandlerProvider;
        Provider nativeTracker = BaseModule.trackerOf(nativeModule);
        Provider nativeHistory = BaseModule.historyOf(nativeModule);
        nativeAssemblyProvider = Provider.cached(new AssemblyFactory(network, nativeState, eventSource, nativeHandler, nativeContextHandler, nativeLifecycle, nativeHelper, nativeTracker, nativeHistory, 6));
        contextLoader = new ContextAdapter(contextModule, 1);
        lifecycleLoader = new LifecycleModule(handlerArgs, 4);
        threadLoader = new ArgsProvider(threadArgs, 14);
        ConfigBinding nativeBinding = BaseModule.bindingOf(nativeModule);
        Provider nativeSignals = signalsHolder;
        LayerFactory nativeLayer = new LayerFactory(nativeBinding, contextLoader, lifecycleLoader, threadLoader, network, nativeSignals, 5);
        MapBuilder nativeBuilder = ProviderMap.builder(1);
        nativeBuilder.putFactory("RecursiveRendererNative", nativeLayer);
        nativeRenderers = nativeBuilder.build();
        // componentBinding wraps the component itself through self. thirdPartyMode, rtbWork and
        // firstPartyRenderer receive it, so those factories are handed this instance while its
        // later fields are still being assigned.
        componentBinding = ConfigBinding.of(self);
        Provider thirdPartyHandler = this.contextHandlerProvider;
        BaseModule thirdPartyModule = this.baseModule;
        Provider thirdPartyWorker = BaseModule.workerOf(thirdPartyModule);
        ModeFactory thirdPartyMode = new ModeFactory(thirdPartyHandler, componentBinding, thirdPartyWorker, 1);
        Provider thirdPartySettings = this.settingsProvider;
        Provider thirdPartyJobs = BaseModule.jobsOf(thirdPartyModule);
        // Both third-party chains start from settingsProvider and a jobs provider. The
        // "ThirdPartyRenderer" chain adds the module source and a ModeFactory; the
        // "RtbRendererNative" chain adds identityHolderProvider scoped to the module pool, and a
        // WorkFactory.
        ChainedProvider thirdPartyChain = new ChainedProvider(thirdPartySettings, thirdPartyJobs, thirdPartyModule.thirdPartySource, thirdPartyMode, 13);
        Provider thirdPartyPool = BaseModule.poolOf(thirdPartyModule);
        ScopedProvider rtbScope = new ScopedProvider(identityHolderProvider, thirdPartyPool, 21);
        StateProvider rtbState = BaseModule.stateOf(thirdPartyModule);
        WorkFactory rtbWork = new WorkFactory(thirdPartyHandler, componentBinding, rtbState);
        Provider rtbJobs = BaseModule.jobsOf(thirdPartyModule);
        ChainedProvider rtbChain = new ChainedProvider(thirdPartySettings, rtbJobs, rtbScope, rtbWork, 13);
        MapBuilder thirdPartyBuilder = ProviderMap.builder(2);
        thirdPartyBuilder.putFactory("ThirdPartyRenderer", thirdPartyChain);
        thirdPartyBuilder.putFactory("RtbRendererNative", rtbChain);
        thirdPartyRenderers = thirdPartyBuilder.build();
        ContextProvider adapterContext = BaseModule.contextOf(this.baseModule);
        AdapterProvider contextAdapterProvider = AdapterProviders.adapt(new ServiceHolder(adapterContext, 3));
        Provider adapterTracker = BaseModule.trackerOf(this.baseModule);
        AdapterProvider trackedAdapter = AdapterProviders.adapt(new ProviderPair(contextAdapterProvider, adapterTracker, 15));
        BaseModule firstPartyModule = this.baseModule;
        ContextProvider firstPartyContext = BaseModule.contextOf(firstPartyModule);
        Provider firstPartyKeys = BaseModule.keyStoreOf(firstPartyModule);
        // jobProvider combines the module context, the key store and cacheProvider. Its only
        // reader is the first-party assembly.
        jobProvider = Provider.cached(new JobFactory(firstPartyContext, firstPartyKeys, this.cacheProvider, 0));
        ProviderWrapper firstPartyWrapper = new ProviderWrapper(firstPartyModule.firstPartySource, 10);
        Provider firstPartyHandler = this.contextHandlerProvider;
        Provider firstPartyHistory = BaseModule.historyOf(firstPartyModule);
        StateProvider firstPartyState = BaseModule.stateOf(firstPartyModule);
        ProviderWrapper moduleWrapper = BaseModule.wrapperOf(firstPartyModule);
        Provider firstPartyQueue = BaseModule.queueOf(firstPartyModule);
        Provider firstPartyCache = BaseModule.cacheOf(firstPartyModule);
        Provider composite = this.compositeProvider;
        this.firstPartyAssemblyProvider = Provider.cached(new AssemblyFactory(firstPartyHandler, firstPartyHistory, jobProvider, firstPartyState, moduleWrapper, composite, firstPartyWrapper, firstPartyQueue, firstPartyCache));
        Provider firstPartyHelper = Provider.cached(ProviderSingletons.firstPartyHelper);
        Provider loaderWorker = BaseModule.workerOf(firstPartyModule);
        Provider loaderGate = BaseModule.gateOf(firstPartyModule);
        Provider loaderTiming = BaseModule.timingOf(firstPartyModule);
        LifecycleModule firstPartyLifecycle = this.lifecycleModule;
        Provider firstPartyAssembly = this.firstPartyAssemblyProvider;
        Provider firstPartyLoader = Provider.cached(new LoaderFactory(firstPartyLifecycle, loaderWorker, firstPartyAssembly, firstPartyHandler, loaderGate, loaderTiming, firstPartyModule.firstPartyConfig, firstPartyHelper));
        Provider unifiedHistory = BaseModule.historyOf(firstPartyModule);
        StateProvider unifiedState = BaseModule.stateOf(firstPartyModule);
        ProviderWrapper unifiedModuleWrapper = BaseModule.wrapperOf(firstPartyModule);
        Provider unifiedKeys = BaseModule.keyStoreOf(firstPartyModule);
        Provider unifiedGate = BaseModule.gateOf(firstPartyModule);
        Provider unifiedTiming = BaseModule.timingOf(firstPartyModule);
        Provider unifiedQueue = BaseModule.queueOf(firstPartyModule);
        Provider unifiedCache = BaseModule.cacheOf(firstPartyModule);
        UnifiedFactory unified = new UnifiedFactory(firstPartyHandler, trackedAdapter, unifiedHistory, unifiedState, unifiedModuleWrapper, composite, firstPartyLifecycle, firstPartyLoader, firstPartyAssembly, unifiedKeys, unifiedGate, unifiedTiming, firstPartyModule.firstPartyConfig, firstPartyHelper, unifiedQueue, unifiedCache);
        ProviderWrapper unifiedWrapper = new ProviderWrapper(unified, 15);
        // The same UnifiedFactory instance appears in the pair twice: once as it is and once
        // wrapped by unifiedWrapper.
        ProviderPair unifiedPair = new ProviderPair(unified, unifiedWrapper, 16);
        Provider firstPartyExtras = firstPartyModule.firstPartyExtras;
        // The one "FirstPartyRenderer" entry combines componentBinding, the unified pair, the
        // module extras, the first-party helper and requestProvider.
        CompositeFactory firstPartyRenderer = new CompositeFactory(componentBinding, unifiedPair, firstPartyExtras, firstPartyHelper, this.requestProvider, 11);
        MapBuilder firstPartyBuilder = ProviderMap.builder(1);
        firstPartyBuilder.putFactory("FirstPartyRenderer", firstPartyRenderer);
        ProviderMap firstPartyRenderers = firstPartyBuilder.build();
        BaseModule rendererModule = this.baseModule;
        ConfigBinding rendererBinding = BaseModule.bindingOf(rendererModule);
        Provider rendererNetwork = networkProvider;
        Provider rendererLayer = Provider.cached(new LayerFactory(rendererBinding, lifecycleLoader, threadLoader, contextLoader, rendererModule.firstPartySource, rendererNetwork, 3));
        // renderers combines the native, third-party and first-party maps with rendererLayer and
        // contextAdapter. handoff and queueFactory both read this one cached instance.
        Provider renderers = Provider.cached(new CompositeFactory(nativeRenderers, thirdPartyRenderers, firstPartyRenderers, rendererLayer, contextAdapter));
        Provider rendererKeys = BaseModule.keyStoreOf(rendererModule);
        Provider nativeAssembly = nativeAssemblyProvider;
        HandoffFactory handoff = new HandoffFactory(rendererKeys, renderers, rendererNetwork, nativeAssembly, 3);
        ContextProvider queueContext = BaseModule.contextOf(rendererModule);
        Provider queueSettings = this.settingsProvider;
        Provider queueTiming = BaseModule.timingOf(rendererModule);
        Provider queueKeys = BaseModule.keyStoreOf(rendererModule);
        Provider queueSignals = signalsHolder;
        // queueFactory takes twelve inputs, among them threadSignalsProvider, the native assembly,
        // renderers and handoff. All of these are built above, which fixes the order of this whole
        // section.
        this.queueFactory = new QueueFactory(queueContext, queueSettings, rendererNetwork, threadSignalsProvider, nativeAssembly, queueTiming, renderers, queueKeys, queueSignals, this.cacheProvider, handoff, this.requestProvider);
        DelegatingProvider eventDelegateFactory = new DelegatingProvider(eventSourceProvider, 26);
        Provider eventContent = contentHolder;
        Provider eventContentDerived = Provider.cached(new DerivedProvider(eventContent, 12));
        // Arguments 2 and 0 match the two single entries: a delegate over eventSourceProvider and
        // a derived provider over contentHolder. The root factory receives the cached SetProvider.
        SetBuilder eventSetBuilder = ProviderSet.builder(2, 0);
        eventSetBuilder.addProvider(eventDelegateFactory);
        eventSetBuilder.addProvider(eventContentDerived);
        ProviderSet eventSet = eventSetBuilder.build();
        eventSetProvider = Provider.cached(new SetProvider(eventSet, 14));
        // emptyBinding comes from ofNullable called with a literal null. It is passed unchanged to
        // RootFactory.
        this.emptyBinding = ConfigBinding.ofNullable(null);
        BaseModule workModule = this.baseModule;
        ContextProvider workContext = BaseModule.contextOf(workModule);
        ServiceHolder workService = new ServiceHolder(workContext, 9);
        this.workWrapper = new ProviderWrapper(workModule.workSource, 21);
        ContextProvider workConfigContext = BaseModule.contextOf(workModule);
        Provider workView = BaseModule.viewOf(workModule);
        // workComposite is used twice: inside serviceComposite and inside networkPair. Both uses
        // get the same instance.
        CompositeFactory workComposite = new CompositeFactory(workConfigContext, workModule.workConfig, this.workWrapper, workModule.workExtras, workView, 7);
        Provider serviceView = BaseModule.viewOf(workModule);
        ContextProvider serviceContext = BaseModule.contextOf(workModule);
        StateProvider serviceState = BaseModule.stateOf(workModule);
        serviceComposite = new CompositeFactory(workService, workComposite, serviceView, serviceContext, serviceState, 6);
        Provider networkHandler = this.contextHandlerProvider;
        ValueHolder networkHandlerHolder = new ValueHolder(networkHandler, 7);
        ProviderPair networkPair = new ProviderPair(networkHandlerHolder, workComposite, 23);
        ContextProvider layerContext = BaseModule.contextOf(workModule);
        Provider layerKeys = BaseModule.keyStoreOf(workModule);
        LayerFactory networkLayer = new LayerFactory(layerContext, this.lifecycleModule, networkPair, layerKeys, renderHelperProvider, this.cacheProvider);
        // The "Network" renderer map is a one-entry LinkedHashMap wrapped directly in
        // ProviderMapHolder, without going through MapBuilder.
        LinkedHashMap networkMap = CollectionHelper.newLinkedMap(1);
        networkMap.put("Network", networkLayer);
        ProviderMapHolder networkRenderers = new ProviderMapHolder(networkMap);
        DelegatingProvider adEventDelegate = new DelegatingProvider(eventSourceProvider, 25);
        Provider adContent = contentHolder;
        Provider adContentDerived = Provider.cached(new DerivedProvider(adContent, 14));
        BaseModule adModule = this.baseModule;
        ContextProvider adContext = BaseModule.contextOf(adModule);
        StateProvider adState = BaseModule.stateOf(adModule);
        DelegatingProvider adDelegate = BaseModule.delegateOf(adModule);
        Provider adView = BaseModule.viewOf(adModule);
        Provider adLayer = Provider.cached(new LayerFactory(adContext, this.lifecycleModule, adState, adDelegate, adModule.queueSource, adView));
        Provider adLayerSource = Provider.cached(new SourceProvider(adLayer, 16));
        Provider signalStore = Provider.cached(new SourceProvider(adModule.signalStore, 14));
        Provider scheduleDerived = Provider.cached(new DerivedProvider(scheduleProvider, 15));
        DerivedProvider adParameters = new DerivedProvider(this.parametersProvider, 26);
        ArgsProvider adThreadArgs = new ArgsProvider(threadArgs, 11);
        ValueHolder eventValue = new ValueHolder(eventHolder, 2);
        ContextProvider layoutContext = BaseModule.contextOf(adModule);
        Provider layout = BaseModule.layoutOf(adModule);
        CrossFactory layoutFactory = new CrossFactory(layoutContext, layout, 3);
        Provider layoutProvider = Provider.cached(new ProviderWrapper(layoutFactory, 19));
        ContextProvider gateContext = BaseModule.contextOf(adModule);
        Provider gate = BaseModule.gateOf(adModule);
        Provider gateProvider = Provider.cached(new CrossFactory(gateContext, gate, 2));
        Provider gateHolder = Provider.cached(new ValueHolder(gateProvider, 4));
        // The arguments 8 and 2 match eight single entries and two collection entries
        // (adParameters and adThreadArgs). adSetProvider built from this set is used twice: in
        // networkRendererPair and as the first argument of adLoader.
        SetBuilder adSetBuilder = ProviderSet.builder(8, 2);
        adSetBuilder.addProvider(adEventDelegate);
        adSetBuilder.addProvider(adContentDerived);
        adSetBuilder.addProvider(adLayerSource);
        adSetBuilder.addProvider(signalStore);
        adSetBuilder.addProvider(scheduleDerived);
        adSetBuilder.addCollectionProvider(adParameters);
        adSetBuilder.addCollectionProvider(adThreadArgs);
        adSetBuilder.addProvider(eventValue);
        adSetBuilder.addProvider(layoutProvider);
        adSetBuilder.addProvider(gateHolder);
        ProviderSet adSet = adSetBuilder.build();
        SetProvider adSetProvider = new SetProvider(adSet, 10);
        ProviderPair networkRendererPair = new ProviderPair(networkRenderers, adSetProvider, 25);
        BaseModule finalModule = this.baseModule;
        ContextProvider keysContext = BaseModule.contextOf(finalModule);
        Provider keys = BaseModule.keyStoreOf(finalModule);
        CrossFactory keysFactory = new CrossFactory(keysContext, keys, 5);
        ProviderWrapper keysWrapper = new ProviderWrapper(keysFactory, 20);
        Provider finalSettings = this.settingsProvider;
        ProviderPair keysPair = new ProviderPair(keysWrapper, finalSettings, 27);
        ContextProvider crossContext = BaseModule.contextOf(finalModule);
        Provider crossKeys = BaseModule.keyStoreOf(finalModule);
        CrossFactory crossFactory = new CrossFactory(crossContext, crossKeys, 4);
        ContextProvider chainContext = BaseModule.contextOf(finalModule);
        ChainedProvider networkConfigChain = new ChainedProvider(chainContext, finalModule.networkConfig, finalModule.networkExtras, this.workWrapper, 10);
        // crossPair joins a CrossFactory over the context and key store with a chain over the
        // network config that reuses workWrapper. Its only reader is adLoader.
        ProviderPair crossPair = new ProviderPair(crossFactory, networkConfigChain, 26);
        LifecycleModule finalLifecycle = this.lifecycleModule;
        StateProvider finalState = BaseModule.stateOf(finalModule);
        Provider finalView = BaseModule.viewOf(finalModule);
        ContextProvider finalContext = BaseModule.contextOf(finalModule);
        LoaderFactory adLoader = new LoaderFactory(adSetProvider, crossPair, finalSettings, finalLifecycle, finalState, finalView, this.cacheProvider, finalContext);
        ProviderPair settingsPair = settingsComponent;
        Provider rootSignals = signalsHolder;
        // Everything comes together here. RootFactory receives requestFactory, the lifecycle,
        // settings, settingsComponent, queueFactory, eventSetProvider, emptyBinding,
        // serviceComposite, joinedFactory, the network renderer pair, signalsHolder, keysPair and
        // adLoader, so this step has to stay after all of them.
        this.rendererRootProvider = Provider.cached(new RootFactory(this.requestFactory, finalLifecycle, finalSettings, settingsPair, this.queueFactory, eventSetProvider, this.emptyBinding, serviceComposite, joinedFactory, networkRendererPair, rootSignals, keysPair, adLoader));
        Provider parameters = this.parametersProvider;
        // The providers from here to the end are only stored in fields, except the locals that
        // feed parameterSetProvider and threadSetProvider; nothing later in the constructor reads
        // these fields. Many are same-class instances over parametersProvider,
        // eventSourceProvider, contentHolder or threadArgs that differ only in their trailing
        // integer.
        parametersLink = new DerivedProvider(parameters, 24);
        defaultFactory = new SimpleFactory(17);
        Provider events = eventSourceProvider;
        this.eventDelegate = new DelegatingProvider(events, 22);
        parametersDerived = new DerivedProvider(parameters, 22);
        threadArgsProvider = new ArgsProvider(threadArgs, 5);
        lifecycleHelper = new LifecycleModule(handlerArgs, 1);
        eventForwarder = new DelegatingProvider(events, 21);
        Provider contentSource = contentHolder;
        this.contentDerivedProvider = Provider.cached(new DerivedProvider(contentSource, 9));
        this.parametersMapper = new DerivedProvider(parameters, 28);
        threadHandler = new ArgsProvider(threadArgs, 1);
        eventRelay = new DelegatingProvider(events, 23);
        contentMapperProvider = Provider.cached(new DerivedProvider(contentSource, 11));
        parametersAdapter = new DerivedProvider(parameters, 29);
        threadMonitor = new ArgsProvider(threadArgs, 4);
        this.threadReporter = new ArgsProvider(threadArgs, 10);
        simpleFactory = new SimpleFactory(20);
        basicFactory = new SimpleFactory(22);
        threadObserver = new ArgsProvider(threadArgs, 13);
        this.eventLinkProvider = Provider.cached(new DelegatingProvider(events, 24));
        executorLinkProvider = Provider.cached(new DelegatingProvider(executorChainProvider, 27));
        contentLinkProvider = Provider.cached(new DerivedProvider(contentSource, 13));
        scheduleLinkProvider = Provider.cached(new DerivedProvider(scheduleProvider, 17));
        // This is the only place configArgs is read. It is combined with parametersProvider,
        // unlike the other DerivedProvider instances, which take a provider and an integer.
        configuredParameters = new DerivedProvider(configArgs, parameters);
        threadScheduler = new ArgsProvider(threadArgs, 6);
        // Unlike the other SimpleFactory instances, which take an integer, this one is built from
        // threadArgs.
        threadFactory = new SimpleFactory(threadArgs);
        rendererTaskLinkProvider = Provider.cached(new ValueHolder(rendererTaskProvider, 9));
        DerivedProvider parameterSetSource = new DerivedProvider(parameters, 27);
        ArgsProvider parameterSetArgs = new ArgsProvider(threadArgs, 12);
        // The arguments 0 and 2 match the two collection entries: a provider derived from the
        // parameters and a threadArgs provider.
        SetBuilder parameterSetBuilder = ProviderSet.builder(0, 2);
        parameterSetBuilder.addCollectionProvider(parameterSetSource);
        parameterSetBuilder.addCollectionProvider(parameterSetArgs);
        ProviderSet parameterSet = parameterSetBuilder.build();
        parameterSetProvider = Provider.cached(new SetProvider(parameterSet, 13));
        threadDispatcher = new ArgsProvider(threadArgs, 0);
        standardFactory = new SimpleFactory(23);
        threadTracker = new ArgsProvider(threadArgs, 3);
        threadWatcher = new ArgsProvider(threadArgs, 15);
        threadListener = new ArgsProvider(threadArgs, 7);
        eventHolderLink = new ValueHolder(eventHolder, 1);
        plainFactory = new SimpleFactory(21);
        ArgsProvider threadCollection = new ArgsProvider(threadArgs, 8);
        // The arguments 0 and 1 match the one collection entry, a threadArgs provider.
        // threadSetProvider is the last field assigned in the constructor.
        SetBuilder threadCollectionBuilder = ProviderSet.builder(0, 1);
        threadCollectionBuilder.addCollectionProvider(threadCollection);
        ProviderSet threadCollectionSet = threadCollectionBuilder.build();
        threadSetProvider = Provider.cached(new SetProvider(threadCollectionSet, 7));
    }
}
