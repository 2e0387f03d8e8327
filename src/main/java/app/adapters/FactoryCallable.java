/*
 * A Function0 whose invoke produces a value chosen by kind from the source passed at construction:
 * it posts a dots task, reads a lazy value, builds a database open helper, calls J_2.g, claims a
 * data-store file, checks a preferences file name, or allocates a slot array. Each branch casts
 * source to the type its kind expects, so a mismatch fails with ClassCastException. PagerBinder
 * passes instances to observers that invoke them when adapter data changes.
 */
package app.adapters;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.J_2;
import androidx.lifecycle.Q;

import dotsindicator.DotsIndicator;
import dotsindicator.DotsTask;

import holders.ReferenceHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import params.ReplacementParams;

import providers.LazyValue;

import sqlite.DatabaseOpenHelper;
import sqlite.OpenHelperConfig;

import storage.LongPressListener;

import streams.DataStream;

import text.StringExtensions;

import values.ValueSlot;

import java.io.File;
import java.util.Set;

public final class FactoryCallable extends Lambda
        implements Function0 {

    public final Object source;
    public final int kind;

    public FactoryCallable(Object source, int kind) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DotsIndicator indicator = (DotsIndicator) source;
                // Kind 0 posts DotsTask kind 3 to the indicator's message queue, so that work runs
                // later on the view's thread while Unit is returned at once.
                indicator.post(new DotsTask(indicator, 3));
                return Unit.INSTANCE;
            }
            case 1:
               return  ((LazyValue) source).get();
            case 2: {
                OpenHelperConfig config = (OpenHelperConfig) source;
                SQLiteOpenHelper helper;
                String referenceDatabasePath =  config.name;
                // The helper gets a path inside the no-backup files directory only when a name is
                // set and useNoBackupDirectory is true. For example, the name a.db with the flag
                // on becomes noBackupFilesDir/a.db. If the name is null or the flag is off,
                // config.name is passed through unchanged.
                if ( referenceDatabasePath != null && config.useNoBackupDirectory) {
                    Context context =  config.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                    String absolutePath =  new File(noBackupFilesDir, config.name).getAbsolutePath();
                    ReferenceHolder callback1 = new ReferenceHolder(13);
                    ReplacementParams referenceProvider = config.callback;
                    boolean allowDataLossOnRecovery = config.allowDataLossOnRecovery;
                    Context context2 =  config.context;
                    helper =  new DatabaseOpenHelper(context2,
                            absolutePath,callback1,referenceProvider,allowDataLossOnRecovery);
                } else {
                    ReferenceHolder callback = new ReferenceHolder(13);
                    ReplacementParams provider = config.callback;
                    boolean allowDataLossOnRecovery =  config.allowDataLossOnRecovery;
                    Context context2 =   config.context;
                    String databasePath =  config.name;
                    helper =  new DatabaseOpenHelper(context2, databasePath,
                            callback,provider,allowDataLossOnRecovery);
                }
                // The write-ahead logging setting is applied in both branches before the helper is
                // returned.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            }
            case 3:
                return J_2.g((Q) source);
            case 4: {
                File file =
                        (File) ((LongPressListener) source).produceFile.invoke();
                // Only one DataStore may be active per file path.
                String absolutePath =  file.getAbsolutePath();
                // The check and the add run under one lock, so two callers cannot both claim the
                // same path. The path stays in activeFiles after this returns, and any later claim
                // of it throws IllegalStateException.
                synchronized (LongPressListener.activeFilesLock) {
                    Set<String> set = LongPressListener.activeFiles;
                    boolean contains = set.contains(absolutePath);
                    if (!contains) {
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "it");
                        set.add(absolutePath);
                    } else {
                        String message = ("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString();
                        throw new IllegalStateException(message);
                    }
                    return file;
                }
            }
            case 5: {
                File file2 = (File) ((Function0) source).invoke();
                Intrinsics.checkNotNullParameter(file2, "<this>");
                String name =   file2.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // The part of the name after the last dot must equal preferences_pb. For example,
                // settings.preferences_pb passes, while settings.pb throws IllegalStateException.
                String file2Extension =  StringExtensions.substringAfterLastDot(name, "");
                String preferenceFileExtension = "preferences_pb";
                if ((file2Extension.equals(preferenceFileExtension)) ==  false) {
                    String  message=  ("File extension for file: " + file2 + " does not match required extension" +
                            " for Preferences file: " + preferenceFileExtension)
                            .toString();
                    throw new IllegalStateException(message);
                }
                return file2;
            }
            default: {
                // The default kind only sizes the result: one ValueSlot per DataStream, with every
                // element left null.
                final int length =  ((DataStream[]) this.source).length;
                final ValueSlot[] array2 =
                        new ValueSlot[length];
                return array2;
            }
        }
    }
}
