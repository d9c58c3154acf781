/*
 * Holds a table of reflective targets that the static initializer fills once: put looks up a
 * declared method by its exact parameter types, putField looks up a declared field, and both make
 * their target accessible and file it under a 48-bit slot. Callers fetch entries with method, its
 * four same-behaving aliases, or field, passing an id and key whose XOR, masked to 48 bits, is the
 * slot; an unknown slot throws IllegalStateException. The remaining helpers only pack arguments
 * into Object arrays for Method.invoke. Any registration that fails throws
 * ExceptionInInitializerError, so one target that cannot be found makes the whole class unusable.
 */
package com.P.P.P.startup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The reflective call table: each call site names its target by an id and a key, and
 * {@code (id ^ key) & 0xFFFFFFFFFFFFL} is the same for one target wherever it is called.
 */
public final class ReflectionHelper {

    /**
     * Both maps are keyed by slot, written only in the static block and only read after it; class
     * initialization makes those writes visible to every thread that uses the class.
     */
    private static final Map<Long, Method> METHODS = new HashMap<>();
    private static final Map<Long, Field> FIELDS = new HashMap<>();

    private ReflectionHelper() {
    }

    private static long slot(long id, long key) {
        // For example, id 0x1000000000FF with key 0x0F gives the XOR 0x1000000000F0, and the mask
        // drops bit 48, leaving slot 0xF0; ids that differ only above bit 47 therefore share a
        // slot.
        return (id ^ key) & 0xFFFFFFFFFFFFL;
    }

    public static Method method(long id, long key) {
        // The exception text shows the computed slot in hex, not the id or key it came from.
        Method method = METHODS.get(slot(id, key));
        if (method == null) {
            throw new IllegalStateException("no call for " + Long.toHexString(slot(id, key)));
        }
        return method;
    }

    public static Method findMethod(long id, long key) {
        // Same lookup and same exception as method; the aliases differ only in name.
        return method(id, key);
    }

    public static Method resolveMethod(long id, long key) {
        return method(id, key);
    }

    public static Method resolve(long id, long key) {
        return method(id, key);
    }

    public static Method find(long id, long key) {
        return method(id, key);
    }

    public static Field field(long id, long key) {
        // Works like method, but reads the field table, which putField fills.
        Field field = FIELDS.get(slot(id, key));
        if (field == null) {
            throw new IllegalStateException("no field for " + Long.toHexString(slot(id, key)));
        }
        return field;
    }

    public static Object[] args(Object... args) {
        // Returns the varargs array itself, ready to be passed to Method.invoke.
        return args;
    }

    public static Object[] noArgs() {
        // A new empty array for invoking methods that take no parameters.
        return new Object[0];
    }

    public static Object[] arguments() {
        return noArgs();
    }

    public static Object[] packArgs(Object arg) {
        // Wraps exactly one argument, even an Object[] or null; varargs would instead spread an
        // Object[] into separate arguments.
        return new Object[]{arg};
    }

    public static Object[] pack(Object arg) {
        return new Object[]{arg};
    }

    public static Object[] wrapArgs(Object... args) {
        return args;
    }

    public static Object[] runnableArgs(Runnable runnable) {
        return new Object[]{runnable};
    }

    public static Object[] keyArgs(char keyHigh, int keyMiddle, int keyLow) {
        // The char and two ints are boxed to Character and Integer, which invoke unboxes for a
        // (char, int, int) target such as signUpAddress or findAlgorithm below.
        return new Object[]{keyHigh, keyMiddle, keyLow};
    }

    public static Object[] timeoutArgs(long timeout, TimeUnit unit) {
        // Boxes the timeout to Long for targets shaped (long, TimeUnit), such as orTimeout below.
        return new Object[]{timeout, unit};
    }

    public static Object[] functionArgs(Function<?, ?> function) {
        return new Object[]{function};
    }

    public static Object[] asyncFunctionArgs(Function<?, ?> function, Executor executor) {
        // Function then Executor, the parameter order of thenApplyAsync as registered below.
        return new Object[]{function, executor};
    }

    public static Object[] asyncConsumerArgs(Consumer<?> consumer, Executor executor) {
        // Consumer then Executor, matching thenAcceptAsync(Consumer, Executor) as registered
        // below.
        return new Object[]{consumer, executor};
    }

    private static void put(long slot, Class<?> owner, String name, Class<?>... parameterTypes) {
        try {
            // getDeclaredMethod needs the exact parameter classes and finds only methods declared
            // on that class itself, not inherited ones, so a wrong type list fails here.
            Method method = owner.getDeclaredMethod(name, parameterTypes);
            // Lets invoke skip Java access checks; where a module does not open the package, this
            // throws InaccessibleObjectException, which the catch does not cover but which still
            // fails class initialization.
            method.setAccessible(true);
            // A second put with the same slot replaces the first without any notice.
            METHODS.put(slot, method);
        } catch (ReflectiveOperationException e) {
            // Fails class initialization; any later use of the class then gets
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private static void putField(long slot, Class<?> owner, String name) {
        try {
            // Fields are found the same way: by name, declared on that exact class.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            FIELDS.put(slot, field);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static {
        // RsaCipherEngine
        put(0x7ef68e3f03a7L, java.math.BigInteger.class, "bitLength");
        // These BigInteger entries, like the one above, cover comparison, byte export and modular
        // arithmetic, each keyed to its exact BigInteger parameter types.
        put(0x70a57df1891cL, java.math.BigInteger.class, "compareTo", java.math.BigInteger.class);
        put(0xa0210e4d4e52L, java.math.BigInteger.class, "toByteArray");
        put(0x7bdaa0d6b65bL, java.math.BigInteger.class, "remainder", java.math.BigInteger.class);
        put(0xd1990bffd571L, java.math.BigInteger.class, "modPow", java.math.BigInteger.class, java.math.BigInteger.class);
        put(0x1025d2bdc4afL, java.math.BigInteger.class, "subtract", java.math.BigInteger.class);
        put(0xe0394ece66ffL, java.math.BigInteger.class, "multiply", java.math.BigInteger.class);
        put(0x0a9454f4b5dfL, java.math.BigInteger.class, "mod", java.math.BigInteger.class);
        put(0xb3fab891b1f7L, java.math.BigInteger.class, "add", java.math.BigInteger.class);
        put(0x8733b2e74896L, java.math.BigInteger.class, "equals", Object.class);
        // end RsaCipherEngine

        // CertificateChainValidator
        put(0x7fc1da917e21L, java.security.cert.CertificateFactory.class, "getInstance", String.class);
        // Certificate parsing, CRL loading, PKIX path building and validation, and signature
        // setup; generateCertificate and generateCRLs both read from an InputStream.
        put(0xbef6a2c194abL, java.security.cert.CertificateFactory.class, "generateCertificate", java.io.InputStream.class);
        put(0xd50d8d0a3096L, java.security.cert.CertificateFactory.class, "generateCRLs", java.io.InputStream.class);
        put(0x19c0e4c16649L, java.security.cert.X509CertSelector.class, "setCertificate", java.security.cert.X509Certificate.class);
        // Primitive parameters are named with boolean.class, int.class and the like; the wrapper
        // classes would not match the declaration.
        put(0x5153f6785c52L, java.security.cert.PKIXParameters.class, "setRevocationEnabled", boolean.class);
        put(0xb0b807eb87d2L, java.security.cert.X509Certificate.class, "getNotBefore");
        put(0xd07cbcc27f90L, java.security.cert.PKIXParameters.class, "setDate", java.util.Date.class);
        put(0x320b15c7e0d3L, java.security.cert.CertStore.class, "getInstance", String.class, java.security.cert.CertStoreParameters.class);
        put(0x5fe7c0c6574aL, java.security.cert.PKIXParameters.class, "addCertStore", java.security.cert.CertStore.class);
        put(0x9d170a625eaaL, java.security.cert.CertPathBuilder.class, "getInstance", String.class);
        put(0xca27b832f7bfL, java.security.cert.CertPathBuilder.class, "build", java.security.cert.CertPathParameters.class);
        put(0x2ac58e83de1eL, java.security.cert.CertPathBuilderResult.class, "getCertPath");
        put(0x6aed41d8de72L, java.security.cert.CertPathValidator.class, "getInstance", String.class);
        put(0xaa766be0cc6aL, java.security.cert.CertPathValidator.class, "validate", java.security.cert.CertPath.class, java.security.cert.CertPathParameters.class);
        put(0xc8551adbb471L, java.security.cert.CertPath.class, "getCertificates");
        put(0x1f3aaf656382L, java.security.cert.X509Certificate.class, "getSigAlgName");
        put(0x6dd22f56a7c6L, java.security.cert.X509Certificate.class, "getTBSCertificate");
        put(0x937c342cd6c9L, java.security.cert.X509Certificate.class, "getSignature");
        put(0xe6bad88a2c2dL, java.security.Signature.class, "initVerify", java.security.PublicKey.class);
        put(0x09b333d9154eL, java.security.cert.CRL.class, "isRevoked", java.security.cert.Certificate.class);
        put(0xa010b629f070L, java.math.BigInteger.class, "testBit", int.class);
        put(0x19a406d9703fL, java.math.BigInteger.class, "shiftRight", int.class);
        // Fields are filed in their own table; ONE and ZERO are static, so Field.get takes a null
        // target for them.
        putField(0x5e04f10f638fL, java.math.BigInteger.class, "ONE");
        putField(0xf3c4e40b9dbeL, java.math.BigInteger.class, "ZERO");
        // end CertificateChainValidator

        // LicenseVerifier
        put(0xaed8cfffdc14L, com.jetbrains.security.core.CertificateInfo.class, "unwrap", com.jetbrains.security.core.CertificateInfo.class);
        // newProxyInstance takes its interfaces as a Class[], so its parameter type is
        // Class[].class.
        put(0x3279c0c7b2c0L, java.lang.reflect.Proxy.class, "newProxyInstance", ClassLoader.class, Class[].class, java.lang.reflect.InvocationHandler.class);
        // Generic methods such as Function.apply and Predicate.test are looked up by their erased
        // parameter type, Object.class.
        put(0xe871cda28c26L, java.util.function.Function.class, "apply", Object.class);
        put(0xff7064c2fe42L, java.lang.reflect.Array.class, "get", Object.class, int.class);
        // This byte[] decoder is separate from java.util's Base64 decoders, which are registered
        // further down.
        put(0x31e25921afe0L, org.bouncycastle.util.encoders.Base64.class, "decode", byte[].class);
        put(0x7582c5f9ea7fL, java.util.Collections.class, "emptySet");
        put(0x8c53e2accb10L, com.jetbrains.security.core.SignatureSupport.class, "findAlgorithm", String.class, char.class, int.class, int.class);
        put(0xc49701427701L, java.security.cert.Certificate.class, "getPublicKey");
        put(0x239829d5bd27L, java.security.interfaces.RSAKey.class, "getModulus");
        put(0x5d6d1449fe55L, java.security.interfaces.RSAPublicKey.class, "getPublicExponent");
        put(0x90c4151c4932L, com.jetbrains.security.core.SignatureSupport.class, "verify", com.jetbrains.security.core.Pair.class, com.jetbrains.security.core.crypto.asymmetric.rsa.params.RsaKey.class, long.class, byte[].class, byte[].class);
        put(0xd3ad21d877ceL, java.security.Signature.class, "getInstance", String.class);
        // Signature.initVerify is registered twice, once with PublicKey in the certificate group
        // and once with Certificate here; the slots differ, so both overloads are kept.
        put(0x304dd24ee9cbL, java.security.Signature.class, "initVerify", java.security.cert.Certificate.class);
        put(0x68be943cbc10L, java.security.Signature.class, "update", byte[].class);
        put(0xb8d0c9da6d31L, java.security.Signature.class, "verify", byte[].class);
        put(0x56d22ef8fce9L, java.util.function.Predicate.class, "test", Object.class);
        put(0xcce61b66cd89L, java.text.DateFormat.class, "getDateInstance");
        // Method.invoke itself is an entry; it takes a target and an Object[] such as the helpers
        // above build.
        put(0x310344486601L, Method.class, "invoke", Object.class, Object[].class);
        put(0x18aced017891L, java.util.Calendar.class, "setTime", java.util.Date.class);
        put(0x749e7cdd5cc2L, java.util.Calendar.class, "add", int.class, int.class);
        put(0x8461b52d9f9bL, java.util.Calendar.class, "getTime");
        put(0xcb63493dcdb4L, java.util.Date.class, "toInstant");
        // end LicenseVerifier

        // LicenseKey
        put(0x867d958fbbb4L, java.util.Random.class, "nextBoolean");
        // getMimeDecoder skips characters outside the Base64 alphabet, such as line breaks, unlike
        // the plain getDecoder registered below.
        put(0xe5fb42014c05L, java.util.Base64.class, "getMimeDecoder");
        put(0x68b65fb8d9e7L, java.util.Base64.Decoder.class, "decode", byte[].class);
        put(0x31da1e615013L, SignedPayload.class, "verify", SignedPayload.class, long.class, byte[].class);
        // end LicenseKey

        // LicenseClient
        put(0x7cf6e0e3f498L, com.jetbrains.ls.responses.ObtainTrialResponse.class, "getAsset");
        // Response getters for assets, the validation period and deadline, licence ids and
        // validity, together with the empty and single-element list factories.
        put(0x1c2d9d5c92b5L, java.util.Collections.class, "emptyList");
        put(0xd9fd4c6fe3b9L, java.util.Collections.class, "singletonList", Object.class);
        put(0x37d656152d56L, com.jetbrains.ls.responses.ObtainFreeLicenseResponse.class, "getAsset");
        put(0x89bfa24c4883L, com.jetbrains.ls.responses.AbstractResponse.class, "getValidationPeriod");
        put(0xc995548a544dL, com.jetbrains.ls.responses.AbstractResponse.class, "getValidationDeadline");
        put(0xbf68964e90ddL, com.jetbrains.ls.responses.EncodedAsset.class, "getLicense");
        put(0xc763e3c6a528L, com.jetbrains.ls.responses.License.class, "getLicenseId");
        put(0x30b268fd2533L, com.jetbrains.ls.responses.License.class, "getValidUntil");
        put(0xfe4c270d2e13L, com.jetbrains.w.P.a.class, "obtainLicense", String.class, String.class, int.class, char.class, Object.class, int.class, long.class, int.class);
        put(0x7cb83a5eb383L, com.jetbrains.ls.responses.AbstractResponse.class, "getSalt");
        put(0x8c6da4d4406eL, com.jetbrains.w.P.a.class, "signedPart", com.jetbrains.ls.responses.AbstractResponse.class, long.class);
        put(0x3090d7e95ae6L, com.jetbrains.w.P.a.class, "verify", String.class, long.class, String.class, com.jetbrains.w.P.g[].class);
        put(0x395b204a0665L, com.jetbrains.w.P.a.class, "obtainTrial", String.class, String.class, int.class, long.class, Object.class, long.class, java.util.List.class, String.class);
        put(0x6b3f2a49bb34L, com.jetbrains.w.P.a.class, "obtainFreeLicense", String.class, String.class, long.class, int.class, Object.class, long.class, java.util.List.class);
        put(0xb2abd22ef1e6L, java.util.Objects.class, "equals", Object.class, Object.class);
        put(0xf042608e5d9aL, com.jetbrains.w.P.a.class, "P", String.class, String.class, String.class, String.class, String.class, Object.class, long.class, long.class, boolean.class);
        put(0x5d26c60134dcL, com.jetbrains.ls.responses.ObtainAgreementResponse.class, "getDocumentText");
        // Registered as fields and read through Field.get, like BigInteger's ONE and ZERO.
        putField(0x08932dfc35e9L, com.jetbrains.ls.responses.ResponseCode.class, "OK");
        putField(0x8173c93b6c74L, com.jetbrains.ls.responses.ResponseCode.class, "ERROR");
        put(0x63ee9b05eef1L, com.jetbrains.ls.responses.AbstractResponse.class, "getAction");
        putField(0xfb57138fe7aaL, com.jetbrains.ls.responses.Action.class, "SHOW_MESSAGE");

        // end LicenseClient

        // PrefsBackedCache
        put(0xef8fcb8c4873L, java.util.concurrent.TimeUnit.class, "toMillis", long.class);
        // Interface methods such as List.isEmpty are found on the interface and, when invoked,
        // dispatch to the actual implementation.
        put(0xf5825d76ff4cL, java.util.List.class, "isEmpty");
        // List.copyOf and Objects.requireNonNull are static, so invoke takes a null target for
        // them.
        put(0x3909c4d061e5L, java.util.List.class, "copyOf", java.util.Collection.class);
        put(0x046eace51d5aL, java.util.List.class, "size");
        put(0xce0e11708fb2L, java.util.List.class, "get", int.class);
        put(0x7b0c97f25b9fL, java.util.concurrent.atomic.AtomicBoolean.class, "getAndSet", boolean.class);
        put(0x79251c00a120L, java.util.Objects.class, "requireNonNull", Object.class);
        put(0x91642d3dd2f7L, java.util.concurrent.atomic.AtomicBoolean.class, "set", boolean.class);
        put(0xa1764a43ea52L, java.util.Properties.class, "load", java.io.InputStream.class);
        put(0xd6be83fb33ddL, java.util.Properties.class, "getProperty", String.class, String.class);
        put(0x28332091dc19L, java.util.concurrent.atomic.AtomicReference.class, "get");
        put(0x1ce1b6735042L, java.util.concurrent.atomic.AtomicReference.class, "set", Object.class);
        put(0x2e957751cdbeL, java.util.concurrent.Future.class, "cancel", boolean.class);
        put(0x9c8d5897eae9L, com.intellij.openapi.application.Application.class, "executeOnPooledThread", Runnable.class);
        // The parameters are Runnable, long, long and TimeUnit in that order; the longs have to
        // arrive boxed as Long.
        put(0x4baa79ae53a8L, java.util.concurrent.ScheduledExecutorService.class, "scheduleWithFixedDelay", Runnable.class, long.class, long.class, java.util.concurrent.TimeUnit.class);

        // end PrefsBackedCache

        // EulaUpdater
        put(0x172a1070d8fdL, com.jetbrains.ls.responses.AbstractResponse.class, "getResponseCode");
        // Getters for the response code, the agreement HTML and the message; the code getter pairs
        // with the ResponseCode fields registered above.
        put(0x86e119e7e106L, com.jetbrains.ls.responses.ObtainAgreementResponse.class, "getDocumentHtml");
        put(0xd8050d2b1cd8L, com.jetbrains.ls.responses.AbstractResponse.class, "getMessage");

        // end EulaUpdater

        // LicenseCheckTask
        put(0x18a0a05330b8L, java.util.Set.class, "copyOf", java.util.Collection.class);
        // end LicenseCheckTask

        // LicenseFlow
        put(0x4733bc741c53L, java.util.Optional.class, "ofNullable", Object.class);
        // Optional's map, ifPresent and orElse are matched by their erased parameter types:
        // Function, Consumer and Object.
        put(0x8fad955689ffL, java.util.Optional.class, "map", java.util.function.Function.class);
        put(0x05b400c81af6L, java.util.Optional.class, "ifPresent", java.util.function.Consumer.class);
        put(0xcc80d939a35aL, java.util.Optional.class, "orElse", Object.class);
        // end LicenseFlow

        // ErrorDialogPresenter
        put(0x5c226e33bb46L, java.util.List.class, "of", Object.class);
        // List.of(Object) above is the single-element overload, distinct from the varargs one.
        put(0x4f7b727789e1L, java.util.List.class, "add", Object.class);
        // Date.before is keyed to its Date parameter.
        put(0x5b32167408d3L, java.util.Date.class, "before", java.util.Date.class);
        // end ErrorDialogPresenter

        // PluginListPanel
        put(0xc526b7425266L, java.util.ArrayList.class, "iterator");
        // Iterator, collection and map operations; ArrayList.iterator and Set.iterator are
        // separate entries because each is looked up on the class that declares it.
        put(0x2802a4d718f8L, java.util.Iterator.class, "hasNext");
        put(0x6273f46b03a0L, java.util.Iterator.class, "next");
        put(0x6b813cc9bb03L, java.util.ArrayList.class, "add", Object.class);
        // forEach is a default method declared on Iterable, so it is looked up there.
        put(0x3e00b1838b00L, Iterable.class, "forEach", java.util.function.Consumer.class);
        put(0xad29806ceea7L, Map.class, "put", Object.class, Object.class);
        put(0x3024376fb304L, Map.class, "get", Object.class);
        put(0xfd0fd16612d7L, java.util.Set.class, "contains", Object.class);
        put(0xba06f74f3568L, java.util.Set.class, "remove", Object.class);
        put(0x9b1a2ebdc018L, java.util.Set.class, "isEmpty");
        put(0x21611b172595L, java.util.Set.class, "iterator");
        put(0x854f046bce94L, java.util.Set.class, "add", Object.class);
        // end PluginListPanel

        // PluginListRenderer
        put(0x11e1bc01f679L, java.util.Arrays.class, "asList", Object[].class);
        put(0x9da6dbf78752L, java.util.function.Consumer.class, "accept", Object.class);
        // The parameter order matches asyncConsumerArgs: Consumer, then Executor.
        put(0x7277072e7e19L, java.util.concurrent.CompletableFuture.class, "thenAcceptAsync",
                java.util.function.Consumer.class, java.util.concurrent.Executor.class);
        put(0x50fc6ef956fdL, java.util.List.class, "iterator");
        // end PluginListRenderer

        // CredentialStore
        put(0x95d80042e1f9L, com.jetbrains.w.P.e.class, "current", long.class);
        put(0xf08828a7d708L, com.jetbrains.w.P.e.class, "getProviders");
        // supplyAsync is static: it takes a null target, then a Supplier and an Executor.
        put(0x07ff476fba8eL, java.util.concurrent.CompletableFuture.class, "supplyAsync",
                java.util.function.Supplier.class, java.util.concurrent.Executor.class);
        put(0xeb3035539a45L, com.jetbrains.w.P.AccountServer.class, "address", long.class);
        put(0x3d384b7bc46bL, com.jetbrains.w.P.e.class, "getClientId");
        put(0x7860a34deb39L, com.jetbrains.w.P.e.class, "getOsName");
        put(0xabdb5b75fc2fL, com.jetbrains.w.P.e.class, "getOsVersion");
        put(0xe1816a5636ccL, com.jetbrains.w.P.e.class, "getRuntime");
        put(0xaeb862476897L, java.util.Base64.class, "getEncoder");
        // The standard Base64 encoder and decoder getters, with encode taking a byte[].
        put(0x6c77d4c1cdd6L, java.util.Base64.Encoder.class, "encode", byte[].class);
        put(0x0a70de3cc93eL, java.util.Base64.class, "getDecoder");

        // end CredentialStore

        // LoginPanel
        put(0xb4ae89fc528fL, com.jetbrains.w.P.AccountServer.class, "signUpAddress", char.class, int.class, int.class);
        // signUpAddress above takes (char, int, int), the shape that keyArgs builds;
        // Executor.execute takes a single Runnable, as runnableArgs packs it.
        put(0xa12bde0d0ebaL, java.util.concurrent.Executor.class, "execute", Runnable.class);
        // orTimeout(long, TimeUnit) takes its arguments in the order timeoutArgs packs them.
        put(0xbf2a45e6beb9L, java.util.concurrent.CompletableFuture.class, "orTimeout", long.class,
                java.util.concurrent.TimeUnit.class);
        put(0xdb2d53bbb6a7L, java.util.concurrent.CompletableFuture.class, "exceptionally", java.util.function.Function.class);
        // thenApplyAsync takes a Function and then an Executor, as asyncFunctionArgs packs them.
        put(0x08173e84c3fcL, java.util.concurrent.CompletableFuture.class, "thenApplyAsync",
                java.util.function.Function.class, java.util.concurrent.Executor.class);
        put(0x74892bfa72c9L, com.jetbrains.w.P.S.class, "getDarkIconUrl");
        put(0xa18875265d25L, com.jetbrains.w.P.S.class, "getLightIconUrl");
        put(0x697ce92f3139L, com.jetbrains.w.P.S.class, "getId");

        // end LoginPanel

        // TrialActivator
        put(0xd6836f95f7bbL, java.util.Collection.class, "stream");
        // Stream methods are looked up on the Stream interface; filter takes a Predicate and map a
        // Function.
        put(0x00694e31043bL, java.util.stream.Stream.class, "filter", java.util.function.Predicate.class);
        put(0x5307a475dc8dL, java.util.stream.Stream.class, "map", java.util.function.Function.class);
        put(0x9d863cab18c2L, java.util.stream.Stream.class, "findFirst");
        put(0xd8cb95def9a4L, java.util.concurrent.Callable.class, "call");

        // end TrialActivator
    }
}
