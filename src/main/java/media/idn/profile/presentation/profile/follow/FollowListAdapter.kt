/*
 * Shows one list that mixes a search bar row, user rows and an empty-search-result row.
 * getDataViewType maps each item's class to a view type number, and onCreateDataViewHolder
 * inflates the matching layout. onBindViewHolder wires each holder through a private bind
 * extension. Search submits, focus changes and row clicks pass through the handle functions to
 * searchListener, while text changes only toggle the field's end drawable. currentTab is compared
 * with FollowListPage ordinals to choose the search hint.
 */
package media.idn.profile.presentation.profile.follow

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.core.presentation.widget.recyclerView.InfiniteListAdapter
import android.view.inputmethod.EditorInfo
import media.idn.navigation.FollowListPage
import media.idn.profile.R
import media.idn.profile.databinding.ItemFollowSearchEmptyBinding
import media.idn.profile.databinding.ItemProfileUserViewBinding
import media.idn.profile.databinding.ItemSearchViewBinding

class FollowListAdapter(
    private val currentTab: Int,
) : InfiniteListAdapter(FollowListDiffCallback()) {

    companion object {
        /**
         * Returned for items that are none of the three classes handled here.
         */
        const val defaultViewType = 0
    }

    interface FollowListener {
        /**
         * Empty default bodies let a listener override only the events it needs.
         */
        fun onSearchKeyword(keyword: String) {}
        fun onFocusChange(hasFocus: Boolean) {}
        fun onItemClick(item: FollowListDataView) {}
    }

    /**
     * While null, search, focus and click events are dropped through the safe calls.
     */
    var searchListener: FollowListener? = null

    // View types: 1 = search bar, 2 = user item, 3 = empty search result
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> FollowSearchViewHolder(
            ItemSearchViewBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_view, parent, false)
            )
        )
        2 -> FollowListViewHolder(
            ItemProfileUserViewBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_profile_user_view, parent, false)
            )
        )
        3 -> FollowSearchEmptyViewHolder(
            ItemFollowSearchEmptyBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_follow_search_empty, parent, false)
            )
        )
        else -> throw IllegalStateException("view type $viewType is not valid.")
    }

    override fun getDataViewType(position: Int) = when (currentList[position]) {
        is FollowSearchView -> 1
        is FollowSearchEmptyView -> 3
        is FollowListDataView -> 2
        else -> defaultViewType
    }

    /**
     * The casts depend on getDataViewType having chosen the holder from the same item's class. Any
     * other holder type gets nothing bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is FollowSearchViewHolder -> holder.binding.bind(
                ::handleSearchKeyword,
                ::handleTextChange,
                ::handleFocusChange
            )
            is FollowListViewHolder -> holder.binding.bind(
                position,
                currentList[position] as FollowListDataView,
                ::handleBindItemClick,
            )
            is FollowSearchEmptyViewHolder -> holder.binding.bind(currentList[position] as FollowSearchEmptyView)
        }
    }

    private fun ItemSearchViewBinding.bind(
        onSearch: (String, EditText) -> Unit,
        onTextChanged: (String, EditText) -> Unit,
        onFocusChange: (Boolean) -> Unit,
    ) {
        searchEditText.run {
            // Tabs other than following and follower get an empty hint.
            hint = when (currentTab) {
                FollowListPage.FOLLOWING.ordinal -> rootView.context.getString(R.string.profile_follow_search_following_hint)
                FollowListPage.FOLLOWER.ordinal -> rootView.context.getString(R.string.profile_follow_search_follower_hint)
                else -> ""
            }
            setOnTouchListener(
                SearchClearTouchListener(
                    this@run,
                    ProfileFollowSearchAction(onSearch),
                    this@bind
                )
            )
            // Only the search action runs the search, and only with some text in the field.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
                // Text is trimmed before the search, so a field holding only spaces, such as "  ",
                // calls onSearch with "".
                if (!text.isNullOrEmpty()) onSearch(text.toString().trim(), this@run)
                // Returns true for every search action, even with an empty field, so the key is
                // consumed either way.
                true
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // Runs on every edit, so the end drawable tracks whether the field currently has
                // text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    onTextChanged(s.toString(), this@run)

                override fun afterTextChanged(s: Editable?) = Unit
            })
            // Reports both gaining and losing focus.
            setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
        }
    }

    private fun ItemFollowSearchEmptyBinding.bind(item: FollowSearchEmptyView) {
        emptyView.run {
            // The empty-result row shows only its title and description, with no button.
            buttonStyle = IDNEmptyView.ButtonStyle.HIDDEN
            setDescription(item.description)
            setTitle(item.title)
        }
    }

    private fun ItemProfileUserViewBinding.bind(
        position: Int,
        item: FollowListDataView,
        onItemClick: (FollowListDataView) -> Unit,
    ) {
        nameText.text = item.name
        rootView.run {
            // Passes the adapter position as the format argument, so the number counts every row
            // above, including non-user rows.
            nameText.contentDescription = context.getString(R.string.n_desc_name_label, position)
            val imageLoader = Coil.imageLoader(avatarImage.context)
            // Uses the placeholder shape while loading, and the same shape on error or when the
            // data is null.
            val request = ImageRequest.Builder(avatarImage.context)
                .data(item.avatarUrl)
                .target(avatarImage)
                .placeholder(R.drawable.shape_rectangle_rounded_grey_no_stroke)
                .error(R.drawable.shape_rectangle_rounded_grey_no_stroke)
                .fallback(R.drawable.shape_rectangle_rounded_grey_no_stroke)
                .build()
            imageLoader.enqueue(request)
            tierIcon.run {
                // The badge is hidden when there is no icon, and setIcon is called only when one
                // is present.
                isVisible = item.badgeIcon != null
                item.badgeIcon?.let { icon -> setIcon(icon) }
            }
            // The whole row is clickable and reports its own item.
            setOnClickListener { onItemClick(item) }
            contentDescription = context.getString(R.string.n_desc_user_list_button, position)
        }
    }

    // Handler: Binding
    private fun handleSearchKeyword(query: String, editText: EditText) = searchListener?.onSearchKeyword(query)

    private fun handleTextChange(text: String, editText: EditText) =
        editText.toggleDrawableEnd(text.isNotEmpty())

    private fun handleFocusChange(hasFocus: Boolean) = searchListener?.onFocusChange(hasFocus)

    private fun handleBindItemClick(item: FollowListDataView) = searchListener?.onItemClick(item)
}
