/*
 * Mutable holder of nodes: every field is public and non-final with no default, so anything never
 * assigned stays null. Each static accessor returns one field as it is at call time, so an
 * assignment made later is seen only by later calls.
 */
package app.render;

// The module a caller fills and hands to AppComponent: the graph reads these fields, directly or
// through the static accessors below. A field left unset is passed on as null.
public final class BaseModule {
    /**
     * bindingOf returns the binding field further down, not this one.
     */
    public ConfigBinding adConfig;
    /**
     * Returned by contextOf; the example assigns only this field and rootProvider.
     */
    public ContextProvider contextProvider;
    public DelegatingProvider delegateProvider;
    public OptionProvider optionProvider;
    public StateProvider stateProvider;
    /**
     * From here through workSource, none of these Provider fields has a static accessor below.
     */
    public Provider assemblyExtras;
    public Provider assemblyOptions;
    public Provider assemblySource;
    public Provider browserSource;
    public Provider configSource;
    public Provider configStore;
    public Provider executorProvider;
    public Provider extraSignalProvider;
    public Provider firstPartyConfig;
    public Provider firstPartyExtras;
    public Provider firstPartySource;
    public Provider flagsProvider;
    public Provider identitySource;
    public Provider inspectorSource;
    public Provider loaderConfig;
    public Provider loaderExtras;
    public Provider loaderSource;
    public Provider loggerConfig;
    public Provider loggerSource;
    public Provider measureSource;
    public Provider metricsConfigSource;
    public Provider metricsDataSource;
    public Provider metricsSource;
    public Provider networkConfig;
    public Provider networkExtras;
    public Provider networkSource;
    public Provider npaSource;
    public Provider parametersSource;
    public Provider policyConfig;
    public Provider policySource;
    public Provider queueSource;
    public Provider registrarSource;
    public Provider registryProvider;
    public Provider reportConfig;
    public Provider reportScopeSource;
    public Provider reportSource;
    public Provider reportingProvider;
    public Provider requestConfig;
    public Provider rootProvider;
    public Provider sessionConfig;
    public Provider sessionProvider;
    public Provider sessionSource;
    public Provider signalStore;
    public Provider storageSource;
    public Provider thirdPartySource;
    public Provider timerConfig;
    public Provider timerSource;
    public Provider tokenConfig;
    public Provider tokenSource;
    public Provider unitSource;
    public Provider viewConfig;
    public Provider viewSource;
    public Provider workConfig;
    public Provider workExtras;
    public Provider workSource;
    /**
     * workerOf reads this field.
     */
    public Provider workerProvider;
    /**
     * From here to wrapper, each field is returned by the accessor of the same name ending in Of.
     */
    public ConfigBinding binding;
    public Provider cache;
    public Provider gate;
    public Provider handler;
    public Provider history;
    public Provider jobs;
    public Provider keyStore;
    public Provider layout;
    public Provider pool;
    public Provider queue;
    public Provider timing;
    public Provider tracker;
    public Provider view;
    public ProviderWrapper wrapper;

    /**
     * Accessors make no null check: a null module throws NullPointerException, and an unset field
     * comes back as null.
     */
    public static ConfigBinding bindingOf(BaseModule module) {
        return module.binding;
    }

    public static Provider cacheOf(BaseModule module) {
        return module.cache;
    }

    /**
     * contextOf, delegateOf, stateOf and workerOf read the longer-named fields declared near the
     * top.
     */
    public static ContextProvider contextOf(BaseModule module) {
        return module.contextProvider;
    }

    public static DelegatingProvider delegateOf(BaseModule module) {
        return module.delegateProvider;
    }

    public static Provider gateOf(BaseModule module) {
        return module.gate;
    }

    public static Provider handlerOf(BaseModule module) {
        return module.handler;
    }

    public static Provider historyOf(BaseModule module) {
        return module.history;
    }

    public static Provider jobsOf(BaseModule module) {
        return module.jobs;
    }

    public static Provider keyStoreOf(BaseModule module) {
        return module.keyStore;
    }

    public static Provider layoutOf(BaseModule module) {
        return module.layout;
    }

    public static Provider poolOf(BaseModule module) {
        return module.pool;
    }

    public static Provider queueOf(BaseModule module) {
        return module.queue;
    }

    public static StateProvider stateOf(BaseModule module) {
        return module.stateProvider;
    }

    public static Provider timingOf(BaseModule module) {
        return module.timing;
    }

    public static Provider trackerOf(BaseModule module) {
        return module.tracker;
    }

    public static Provider viewOf(BaseModule module) {
        return module.view;
    }

    public static Provider workerOf(BaseModule module) {
        return module.workerProvider;
    }

    public static ProviderWrapper wrapperOf(BaseModule module) {
        return module.wrapper;
    }
}
