/*
 * Checks a type for null, canonicalizes it through Gson once at construction, and stores it for
 * TypedSource subclasses to use.
 */
package app.type.capture

import com.google.gson.internal.`$Gson$Preconditions`
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

/**
 * 保存经 Gson 规范化后的类型
 *
 * @param type 要保存的类型，不能为 null
 */
abstract class TypeCapture<T : Any> (type: Type) : TypedSource<T>{

    /**
     * Subclasses can read or reassign this, so it holds the canonical form only until a subclass
     * replaces it.
     */
    protected var capturedType : Type

    init {
        capturedType =  `$Gson$Types`.canonicalize(`$Gson$Preconditions`.checkNotNull(type))
    }

}
