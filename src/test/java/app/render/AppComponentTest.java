/*
 * Checks that AppComponent's constructor wires its provider graph with the expected map keys,
 * their order and the instances shared between providers. It also checks that ProviderMap's
 * builder keeps insertion order and lets a repeated key replace the earlier value, and that the
 * null checks behave as asserted. build fills every slot but the module with fresh argument
 * objects, and keys turns a map's keys into a list so each assertion compares order too.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AppComponentTest {
    /**
     * Only the module differs between calls; a null module must throw, as constructorWiresTheGraph
     * asserts.
     */
    private static AppComponent build(BaseModule module) {
        return new AppComponent(module, new ProcessArgs(), new ContextModule(), new ConfigArgs(), new ThreadArgs(),
                new HandlerArgs(), new ExecutorArgs(), null, null);
    }

    private static List<Object> keys(ProviderMap map) {
        // A list compares by order as well as content, so these assertions hold only while map.map
        // keeps insertion order.
        return Arrays.asList(map.map.keySet().toArray());
    }

    @Test
    public void constructorWiresTheGraph() {
        BaseModule module = new BaseModule();
        module.rootProvider = new Provider();
        module.extraSignalProvider = new Provider();
        AppComponent component = build(module);

        assertEquals(Arrays.asList("setAppMeasurementNPA", "setInspectorServerData"), keys(component.settingsMap));
        // Input 1 of the settings component is expected to be a ProviderMap of nine entries, led
        // by setCookie.
        ProviderMap settings = (ProviderMap) component.settingsComponent.inputs[1];
        assertEquals(9, settings.map.size());
        assertEquals("setCookie", keys(settings).get(0));
        assertSame(component.topicsHolder, settings.map.get("invokeGetTopicsApiWithRecordObservation"));
        assertEquals(Arrays.asList("RecursiveRendererNative"), keys(component.nativeRenderers));
        assertEquals(Arrays.asList("ThirdPartyRenderer", "RtbRendererNative"), keys(component.thirdPartyRenderers));
        assertEquals(Arrays.asList(component.signalSourcesProvider, component.serviceWrapperProvider), component.signalProviderSet.providers);
        assertEquals(Arrays.asList(component.keyedSignalsProvider, component.parametersHolder), component.signalProviderSet.collectionProviders);
        // cacheProvider must reach, two inputs down, the very provider set on the module, not an
        // equal one.
        assertSame(module.rootProvider, ((Provider) component.cacheProvider.inputs[0]).inputs[0]);
        assertSame(component, component.componentBinding.instance);
        assertNull(component.emptyBinding.instance);
        assertNull(component.configBinding.instance);

        // A null module fails at construction, not later when a provider is used.
        assertThrows(NullPointerException.class, () -> build(null));
    }

    @Test
    public void mapKeepsOrderAndASecondPutReplaces() {
        Provider first = new Provider();
        Provider second = new Provider();
        // Key a is put twice and b once: the second put replaces a's value but a keeps its first
        // place, so the keys read a, b.
        ProviderMap map = ProviderMap.builder(2).put("a", first).putFactory("b", first).put("a", second).build();
        assertEquals(Arrays.asList("a", "b"), keys(map));
        assertSame(second, map.map.get("a"));
    }

    @Test
    public void bindingAndChecksRefuseNull() {
        // ofNullable accepts null and holds it, while of refuses it; checkNotNull builds its
        // message from the given name plus " cannot be null".
        assertNull(ConfigBinding.ofNullable(null).instance);
        assertThrows(NullPointerException.class, () -> ConfigBinding.of(null));
        NullPointerException refused = assertThrows(NullPointerException.class, () -> Checks.checkNotNull(null, "provider"));
        assertEquals("provider cannot be null", refused.getMessage());
    }
}
