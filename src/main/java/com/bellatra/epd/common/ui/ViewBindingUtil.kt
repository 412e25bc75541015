package com.bellatra.epd.common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Everything goes through reflection. getMethod throws NoSuchMethodException when the binding
 * class has no static inflate with the listed parameter types.
 */
object ViewBindingUtil {

    /**
     * Calls the static inflate(LayoutInflater) of the ViewBinding class that the owner's generic
     * superclass names, such as ActivityMainBinding in BaseActivity<ActivityMainBinding>.
     */
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater): VB =
        inflate(owner, arrayOf(LayoutInflater::class.java), inflater)

    /**
     * The same through inflate(LayoutInflater, ViewGroup, boolean), for a view that gets a parent.
     */
    fun <VB : ViewBinding> inflateWithGeneric(
        owner: Any,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB = inflate(
        owner,
        arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType!!),
        inflater, parent, attachToParent
    )

    /**
     * The receiver is null because inflate is static. The 4-argument form is looked up with a
     * primitive boolean, as generated bindings declare it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <VB : ViewBinding> inflate(owner: Any, types: Array<Class<*>>, vararg args: Any?): VB =
        bindingClass(owner).getMethod("inflate", *types).invoke(null, *args) as VB

    /**
     * Walks up from the owner's class to the first generic superclass with a ViewBinding type
     * argument.
     */
    private fun bindingClass(owner: Any): Class<*> {
        // Starts at the runtime class, so a subclass of BaseActivity<X> that adds no type
        // arguments still finds X through its parent.
        var clazz: Class<*>? = owner.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            // A plain superclass without type arguments is not a ParameterizedType and is passed
            // over.
            if (type is ParameterizedType) {
                type.actualTypeArguments.firstOrNull {
                    // The Class check skips type variables, such as a generic subclass that only
                    // forwards VB, and the search climbs on.
                    it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
                }?.let { return it as Class<*> }
            }
            clazz = clazz.superclass
        }
        // Reached after Object, whose superclass is null.
        throw IllegalArgumentException("${owner.javaClass.name} names no ViewBinding type argument")
    }
}
