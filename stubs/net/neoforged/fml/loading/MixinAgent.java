// Stand-in for the loader's class transformation: a java agent that runs the mixin transformer over each class as it loads.
package net.neoforged.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinAgent implements ClassFileTransformer {
    static volatile IMixinTransformer transformer;
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);

    public static void premain(String args, Instrumentation instrumentation) {
        instrumentation.addTransformer(new MixinAgent());
    }

    public static void agentmain(String args, Instrumentation instrumentation) {
        premain(args, instrumentation);
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        IMixinTransformer active = transformer;
        if (active == null || loader == null || className == null || TRANSFORMING.get())
            return null;
        TRANSFORMING.set(true);
        try {
            String name = className.replace('/', '.');
            byte[] transformed = active.transformClassBytes(name, name, bytes);
            return transformed == bytes ? null : transformed;
        } catch (Throwable t) {
            // the JVM swallows what a transformer throws
            t.printStackTrace();
            return null;
        } finally {
            TRANSFORMING.set(false);
        }
    }
}
