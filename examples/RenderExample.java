/*
 * Builds one AppComponent from a BaseModule in which only the context and root providers are set.
 * It then prints the keys of several provider maps and the sizes of the signal set's two lists. It
 * ends with identity checks on three bindings. Every other module field stays null.
 */
import app.render.AppComponent;
import app.render.BaseModule;
import app.render.ConfigArgs;
import app.render.ContextModule;
import app.render.ContextProvider;
import app.render.ExecutorArgs;
import app.render.HandlerArgs;
import app.render.ProcessArgs;
import app.render.Provider;
import app.render.ProviderMap;
import app.render.ThreadArgs;

/**
 * Builds one AppComponent over a small BaseModule and prints a few of its wirings. Run by the
 * README's command on the built classes.
 */
public class RenderExample {
    public static void main(String[] args) {
        BaseModule module = new BaseModule();
        module.contextProvider = new ContextProvider("context");
        module.rootProvider = new Provider("root");
        // The last two constructor arguments are passed as null.
        AppComponent component = new AppComponent(module, new ProcessArgs(), new ContextModule(), new ConfigArgs(),
                new ThreadArgs(), new HandlerArgs(), new ExecutorArgs(), null, null);
        System.out.println("settings: " + component.settingsMap.map.keySet());
        // The cast assumes the second input of settingsComponent is a ProviderMap; any other type
        // throws ClassCastException here.
        System.out.println("more settings: " + ((ProviderMap) component.settingsComponent.inputs[1]).map.keySet());
        System.out.println("native renderers: " + component.nativeRenderers.map.keySet());
        System.out.println("third-party renderers: " + component.thirdPartyRenderers.map.keySet());
        System.out.println("signal set: " + component.signalProviderSet.providers.size() + " providers, "
                + component.signalProviderSet.collectionProviders.size() + " collection providers");
        System.out.println("component binding holds the component: " + (component.componentBinding.instance == component));
        System.out.println("empty binding holds: " + component.emptyBinding.instance);
        // Goes two inputs arrays deep and compares by identity, so true means the very object
        // assigned to rootProvider is there.
        System.out.println("cache provider holds the root: " + (((Provider) component.cacheProvider.inputs[0]).inputs[0] == module.rootProvider));
    }
}
