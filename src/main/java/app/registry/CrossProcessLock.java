/*
 * Holds two untyped slots whose meaning depends on which constructor built the instance and which
 * method is called, and each method casts them to the types it expects. For a file lock,
 * createLock fills them with a channel and its lock, and release frees both. With version 1 they
 * become a name-to-function-set registry plus a fallback, used by evaluate. With version 2 they
 * are two ordered rule maps, used by applyRules. Other pairings back supply, tryCreateMarker, then
 * and resolveClassDescriptor, so calling a method on an instance built for another role can fail
 * at its first cast.
 */
package app.registry;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.arraymap.CompactMap;
import app.collections.CollectionUtilsKt;
import app.compare.ComparisonUtils;
import app.math.ErrorUtils;
import app.messaging.ServiceBinder;
import app.platform.VersionCheck;
import app.reflect.cache.ResolverCache;
import app.reflect.java.JavaClassModel;
import app.reflect.location.LookupLocation;
import app.reflect.lookup.PackageFragment;
import app.reflect.lookup.PackageScope;
import app.reflect.name.QualifiedName;
import app.reflect.provider.PackageLookup;
import app.reflect.scope.SymbolScope;
import app.reflect.symbol.ClassSymbol;
import app.reflect.symbol.ClassifierSymbol;
import app.script.CoreFunctionSet;
import app.script.DefaultFunctionSet;
import app.script.EventState;
import app.script.ExtraFunctionSet;
import app.script.FunctionSet;
import app.script.IndexedFunctionSet;
import app.script.MeasurementEventListener;
import app.script.MiscFunctionSet;
import app.script.OpCode;
import app.script.ScriptCall;
import app.script.ScriptEnvironment;
import app.script.ScriptEvent;
import app.script.ScriptEventValue;
import app.script.ScriptFunction;
import app.script.ScriptNumber;
import app.script.ScriptValue;
import app.storage.FileStore;
import app.store.EntryStore;
import app.store.EntrySupplier;
import app.store.StoredEntry;
import app.tasks.Task;
import app.tasks.TaskContinuation;

import kotlin.jvm.internal.Intrinsics;

public class CrossProcessLock implements EntrySupplier, TaskContinuation {
    public final Object primary;
    public final Object secondary;

    /**
     * Version 1 registers the built-in function sets in order, so a set registered later replaces
     * an earlier one for any shared key. DefaultFunctionSet(1) is the fallback for names that no
     * set claims. Version 2 creates the two rule maps for applyRules, and any other version gets
     * an AtomicReference and a CompactMap.
     */
    public CrossProcessLock(int version) {
		switch (version) {
			case 1:
				this.primary = new HashMap();
				this.secondary = new DefaultFunctionSet(1);
				this.registerFunctionSet(new CoreFunctionSet());
				this.registerFunctionSet(new IndexedFunctionSet(0));
				this.registerFunctionSet(new DefaultFunctionSet(0));
				this.registerFunctionSet(new IndexedFunctionSet(1));
				this.registerFunctionSet(new ExtraFunctionSet());
				this.registerFunctionSet(new IndexedFunctionSet(2));
				this.registerFunctionSet(new MiscFunctionSet());
				return;
			default:
				this.primary = new AtomicReference();
				this.secondary = new CompactMap();
				return;
			case 2:
				this.primary = new TreeMap();
				this.secondary = new TreeMap();
				return;
		}
	    
    }

    public CrossProcessLock(AppMeasurementDynamiteService appMeasurementDynamiteService, MeasurementEventListener listener) {
        this.secondary = appMeasurementDynamiteService;
        this.primary = listener;
    }

    public CrossProcessLock(PackageLookup packageLookup, ResolverCache resolverCache) {
        this.primary = packageLookup;
        this.secondary = resolverCache;
    }

    public CrossProcessLock(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

	// Rules returning 2 or -1 have their changes to the event state rolled back.
	public void applyRules(ScriptEnvironment environment, ScriptEvent event) {
		ScriptEventValue eventValue = new ScriptEventValue(event);
		// TreeMap keys iterate in ascending order, so a rule keyed 1 runs before one keyed 5. Each
		// rule gets a fresh snapshot taken just before it runs, so rolling one back keeps the
		// changes made by earlier rules. Because evaluateInt returns -1 for non-numeric results,
		// those are rolled back too.
		for (Integer key : (Set<Integer>) ((TreeMap) this.primary).keySet()) {
			EventState savedState = event.state.clone();
			int result = evaluateInt(environment, (ScriptFunction) ((TreeMap) this.primary).get(key), eventValue);
			if (result != 2 && result != -1) {
				continue;
			}
			event.state = savedState;
		}
		// Second-map rules run after all first-map rules, also in key order. Their results are
		// ignored, so their changes are never rolled back.
		for (Integer key : (Set<Integer>) ((TreeMap) this.secondary).keySet()) {
			evaluateInt(environment, (ScriptFunction) ((TreeMap) this.secondary).get(key), eventValue);
		}
	}

    /**
     * channel.lock() blocks until this process holds an exclusive lock on the whole file, which
     * serialises processes that open the same name. On an I/O failure, an Error, or an overlapping
     * lock already held in this JVM, it logs, frees whatever it acquired and returns null. Callers
     * must handle that null.
     */
    public static CrossProcessLock createLock(Context ctx, String fileName) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(ctx.getFilesDir(), fileName);
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException error) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {}
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {}
            }
            return null;
        }
    }

    // Keeps, for each requested name, the stored entry with the highest version.
    @Override
    public Object supply() {
        EntryStore store = (EntryStore) this.primary;
        List names = (List) this.secondary;
        Objects.requireNonNull(store);
        HashMap latestByName = new HashMap<>();
        for (StoredEntry entry : store.entries.values()) {
            String name = entry.descriptor.name;
            if (names.contains(name)) {
                StoredEntry current = (StoredEntry) latestByName.get(name);
                // A missing entry counts as version -1, so the first matching entry is always
                // stored. On equal versions the entry seen first is kept, because the test is
                // strict.
                if ((current == null ? -1 : current.version) < entry.version) {
                    latestByName.put(name, entry);
                }
            }
        }
        return latestByName;
    }

    /**
     * Returns true only when this call created the marker. An existing file makes createNewFile
     * return false, and an I/O failure is logged and also gives false.
     */
    public boolean tryCreateMarker() {
		boolean created = true;

		try {
			created = this.markerFile().createNewFile();
		} catch (IOException exception) {
			Log.e("FirebaseCrashlytics", android.support.v4.media.a_2.e("Error creating marker: ")
					.append((String)this.primary).toString(), exception);
			created = false;
		}

		return created;
	}

    /**
     * Calls the function with the single argument and converts a numeric result with
     * ErrorUtils.toInt. Any non-number result maps to -1.
     */
    public static final int evaluateInt(ScriptEnvironment environment, ScriptFunction function, ScriptValue argument) {
        ScriptValue result = function.invoke(environment, Collections.singletonList(argument));
        int value;
        if (result instanceof ScriptNumber) {
            value = ErrorUtils.toInt(result.getNumber());
        } else {
            value = -1;
        }

        return value;
    }

    /**
     * Only ScriptCall values are dispatched: the call's name picks a registered function set, or
     * the default one, which evaluates the raw arguments. Any other value is returned as is.
     */
    public ScriptValue evaluate(ScriptEnvironment environment, ScriptValue value) {
        ErrorUtils.checkNotNull(environment);
        if (value instanceof ScriptCall) {
            ScriptCall call = (ScriptCall) value;
            ArrayList<ScriptValue> arguments = call.arguments;
            String name = call.name;
            FunctionSet functionSet = ((Map) this.primary).containsKey(name) ? (FunctionSet) ((Map) this.primary).get(name) : (DefaultFunctionSet) this.secondary;
            return functionSet.evaluate(name, environment, arguments);
        }
        return value;
    }

	/**
	 * Releases the lock before closing its channel. If release throws, the close is not reached
	 * and the error is only logged.
	 */
	public void release() {
		try {
			((FileLock) this.secondary).release();
			((FileChannel) this.primary).close();
		} catch (IOException exception) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", exception);
		}

	}

    public File markerFile() {
        return new File(((FileStore)this.secondary).getRootDir(), (String)this.primary);
    }

    /**
     * Each opcode's numeric value becomes a decimal string key, so opcode 12 is stored under "12".
     * An existing key is overwritten.
     */
    public void registerFunctionSet(FunctionSet functionSet) {
        Iterator iterator = functionSet.opCodes.iterator();

        while(iterator.hasNext()) {
            String key = Integer.valueOf(((OpCode)iterator.next()).value).toString();
            ((Map)this.primary).put(key, functionSet);
        }

    }

    @Override
    public Object then(Task task) {
		 Context context = (Context) this.primary;
		 Intent intent = (Intent) this.secondary;
		 Object object = ServiceBinder.LOCK;
		 if (VersionCheck.isSupported() && ((Integer) task.i()).intValue() == 402) {
			 Task task2 = ServiceBinder.bind(context, intent);
			 Executor executor = Runnable::run;
			 int n = com.google.gson.internal.b_2.u;
			 task = task2.f(executor, ComparisonUtils.CONTINUATION);
		 }
		 return task;
    }

	/**
	 * Top-level classes are looked up by simple name in the Java scope of the first package
	 * fragment found for the parent package. Nested classes first resolve their outer class
	 * recursively, then search its inner scope, and only a ClassSymbol result is accepted. A named
	 * class of origin kind 1 returns null at once, as does a top-level class without a name.
	 */
	public ClassSymbol resolveClassDescriptor(JavaClassModel javaClass) {
		QualifiedName fqName = javaClass.getFqName();
		ClassSymbol resolved = null;
		if (fqName != null && javaClass.getOriginKind() == 1) {
			Objects.requireNonNull((ResolverCache.Default) (ResolverCache) this.secondary);
			return null;
		}
		JavaClassModel outerClass = javaClass.getOuterClass();
		if (outerClass == null) {
			if (fqName == null) {
				return null;
			}

			PackageLookup packageLookup = (PackageLookup) this.primary;
			QualifiedName parent = fqName.parent();
			Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");
			Objects.requireNonNull(packageLookup);
			PackageFragment fragment = (PackageFragment) CollectionUtilsKt.firstOrNull(
					com.google.gson.internal.b_2.S0(packageLookup.findFragments(parent)));
			if (fragment != null) {
				PackageScope scope = fragment.members.javaScope;
				Objects.requireNonNull(scope);
				resolved = scope.findClass(javaClass.getName(), javaClass);
			}
			return resolved;
		}
		ClassSymbol outer = resolveClassDescriptor(outerClass);
		SymbolScope innerScope;
		if (outer == null) {
			innerScope = null;
		} else {
			innerScope = outer.getInnerScope();
		}
		ClassifierSymbol classifier;
		if (innerScope == null) {
			classifier = null;
		} else {
			classifier = innerScope.findClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER);
		}
		return classifier instanceof ClassSymbol ? (ClassSymbol) classifier : resolved;
	}
}
