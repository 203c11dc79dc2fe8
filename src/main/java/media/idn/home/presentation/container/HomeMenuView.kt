package media.idn.home.presentation.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import media.idn.home.R
import media.idn.home.databinding.ViewHomeMenuBinding

/**
 * One top tab of the home page: its icon, its title when it has one, and the "new" label.
 */
class HomeMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding: ViewHomeMenuBinding =
        ViewHomeMenuBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_home_menu, this))

    fun bind(menu: HomeMenuDataView) {
        val title = menu.title?.let { context.getString(it) }
        binding.title.text = title
        // Without a title only the icon is left, so the text takes no space.
        binding.title.visibility = if (title != null) View.VISIBLE else View.GONE
        menu.icon?.let { binding.icon.setImageResource(it) }
        contentDescription = menu.contentDescription
        isSelected = false
        // INVISIBLE keeps the label's space, so the tab does not shift when it shows.
        binding.label.visibility = if (menu.showNewBadge) View.VISIBLE else View.INVISIBLE
    }
}
