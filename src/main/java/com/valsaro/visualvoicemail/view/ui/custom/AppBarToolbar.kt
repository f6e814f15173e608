/*
 * Wraps an inflated MaterialToolbar in a ConstraintLayout so that layouts can set its title, title
 * colour, menu and initial accessibility focus through custom XML attributes. The init block reads
 * those attributes, recycles the typed array, then inflates the binding and applies the values.
 * Every public method afterwards forwards to binding.materialToolbar, which is also exposed as
 * toolbar. The menu helpers work only on items in the menu that is currently inflated.
 * setupWithNavController hands control of the title and navigation button to navigation.
 */
package com.valsaro.visualvoicemail.view.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.MaterialToolbar
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.CustomAppbarBinding
import com.valsaro.visualvoicemail.utils.AccessibilityUtil

class AppBarToolbar(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {


    private var binding: CustomAppbarBinding
    var toolbar: MaterialToolbar

    init {
        // Typed Array is used to make view more generic and inflatable
        // Styleables for attrs.xml declaration of Constraint Layout and MaterialToolbar
        val a = context.obtainStyledAttributes(attrs,
            R.styleable.AppBarToolbar,
            0, 0
        )
        // Each index must match the position of the intended attribute in
        // R.styleable.AppBarToolbar: 0 title, 1 title colour, 2 focus flag, 3 menu resource.
        val title = a.getString(0)
        // Falls back to the appbar_header colour when the layout does not give a title colour.
        val titleTextColor = a.getColor(
            1,
            ContextCompat.getColor(context, R.color.appbar_header)
        )

        val iconMenu = a.getResourceId(3, 0)
        // Defaults to true, so the toolbar takes accessibility focus unless the layout opts out.
        val focusOnCreation = a.getBoolean(2, true)

        // Recycle to free the TypedArray
        a.recycle()

        // attachToRoot is true, so the inflated toolbar layout becomes a child of this
        // ConstraintLayout.
        binding = CustomAppbarBinding.inflate(LayoutInflater.from(context), this, true)
        toolbar = binding.materialToolbar
        setTitle(title)
        // The title also serves as the toolbar's content description for screen readers; a null
        // title leaves both empty.
        setContentDescription(title)
        setTitleTextColor(titleTextColor)
        // 0 means no menu resource was given
        if (iconMenu != 0) {
            binding.materialToolbar.inflateMenu(iconMenu)
        }
        if (focusOnCreation) {
            AccessibilityUtil.setAccessibilityFocus(binding.materialToolbar)
        }
    }

    fun setContentDescription(descriptionRes: Int) {
        binding.materialToolbar.setContentDescription(
            context.getString(
                descriptionRes
            )
        )
    }

    fun setContentDescription(description: String?) {
        binding.materialToolbar.setContentDescription(description)
    }

    /**
     * Returns the toolbar's child at viewIndex, and throws IndexOutOfBoundsException instead of
     * returning null when no child exists at that index.
     */
    private fun get(viewIndex: Int): View {
        val group: ViewGroup = binding.materialToolbar
        val index = viewIndex
        val child = group.getChildAt(index)
        if (child != null) {
            return child
        } else {
            throw IndexOutOfBoundsException("Index: $index, Size: ${group.childCount}")
        }
    }

    private fun setTitleTextColor(color: Int) {
        binding.materialToolbar.setTitleTextColor(color)
    }

    /**
     * Assumes the navigation button is the toolbar's child at index 1; if the children are
     * arranged differently, this returns some other view or throws.
     */
    fun getNavigationIcon(): View = get(1)

    fun inflateMenu(menurs: Int) {
        // Clearing first is needed because Toolbar.inflateMenu adds items to the existing menu, so
        // calling it twice would otherwise duplicate the entries.
        binding.materialToolbar.menu.clear()
        binding.materialToolbar.inflateMenu(menurs)
    }

    fun menuEnable(menuItem: Int, enabled: Boolean) {
        // menuItem must be an id in the currently inflated menu; otherwise findItem returns null
        // and setting the property throws.
        binding.materialToolbar.menu.findItem(menuItem).isEnabled = enabled
    }

    fun menuVisble(menuItem: Int, visible: Boolean) {
        binding.materialToolbar.menu.findItem(menuItem).isVisible = visible
    }

    fun navigationContentDescription(@StringRes descriptionRes: Int) {
        binding.materialToolbar.setNavigationContentDescription(context.getString(descriptionRes))
    }

    fun setNavigationIcon(drawable: Int? = null) {
        // Passing no drawable id, or null, removes the navigation icon.
        binding.materialToolbar.navigationIcon =
            drawable?.let {
                ContextCompat.getDrawable(context, it)
            }
    }

    fun setNavigationIconTint(colorRes: Int) {
        // colorRes is a color resource id, resolved here without a theme.
        binding.materialToolbar.setNavigationIconTint(resources.getColor(colorRes, null))
    }

    fun setNavigationOnClickListener(listener: () -> Unit) {
        // Adapts the Kotlin lambda to the View click listener and ignores which view was clicked.
        binding.materialToolbar.setNavigationOnClickListener {
            listener()
        }
    }

    fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener) {
        binding.materialToolbar.setOnMenuItemClickListener(listener)
    }

    fun setTitle(title: String?) {
        binding.materialToolbar.title = title
    }

    fun setupWithNavController(navController: NavController, appBarConfiguration: AppBarConfiguration) =
        with(binding) {

            // From here on, the NavController updates the toolbar on each destination change, and
            // appBarConfiguration decides whether the navigation button acts as Up.
            materialToolbar.setupWithNavController(navController, appBarConfiguration)
        }


}
