/*
 * Static helpers that chain text through two StringBuilders and declare Koin definitions on a
 * module.
 */
package zalvevo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

public abstract class ZalveVoHelper {
    /**
     * Appends str and c to sb, copies all of sb into sb2, then adds str2; with sb empty, str "id",
     * c '=', sb2 "x:" and str2 "!" it returns "x:id=!", leaving both builders changed.
     */
    public static String appendAndJoin(StringBuilder sb, String str, char c, StringBuilder sb2, String str2) {
        sb.append(str);
        sb.append(c);
        sb2.append(sb.toString());
        sb2.append(str2);
        return sb2.toString();
    }

    /**
     * Same first steps as appendAndJoin with any object, but returns a fresh builder seeded with
     * str instead of finishing sb2.
     */
    public static StringBuilder appendInstant(StringBuilder sb, Object instant, char c, StringBuilder sb2, String str) {
        sb.append(instant);
        sb.append(c);
        sb2.append(sb.toString());
        return new StringBuilder(str);
    }

    /**
     * Like appendInstant for a list, whose text comes from its toString, such as "[a, b]".
     */
    public static StringBuilder appendList(StringBuilder sb, ArrayList arrayList, char c, StringBuilder sb2, String str) {
        sb.append(arrayList);
        sb.append(c);
        sb2.append(sb.toString());
        return new StringBuilder(str);
    }

    /**
     * Builds the definition on module, then applies the options to it.
     */
    public static KoinDefinition singleWithOptions(Module module, SingleInstanceFactory singleInstanceFactory, Function1 options) {
        return OptionDSLKt.onOptions(new KoinDefinition<>(module, singleInstanceFactory), options);
    }

    /**
     * Creates a definition for the factory on module and returns the qualifier named name; the
     * definition itself is not returned.
     */
    public static StringQualifier factoryQualifier(Module module, FactoryInstanceFactory factoryInstanceFactory, String name) {
        new KoinDefinition<>(module, factoryInstanceFactory);
        return QualifierKt.named(name);
    }
}
