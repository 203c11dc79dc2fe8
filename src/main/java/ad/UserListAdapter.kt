package ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import prefs.SessionManager

/**
 * A list of users: avatar, name, username and a follow button. Taps go to the screen's
 * onItemAction: 1025 with the username opens their profile, 1024 with the username and whether
 * they were followed follows or unfollows them (for a signed-in reader the button shows the new
 * state at once).
 */
class UserListAdapter(
    private val users: List<User>,
    private val screen: BaseActivity
) : RecyclerView.Adapter<UserListAdapter.Holder>() {

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        val username = user.username ?: ""
        holder.name.text = user.name
        holder.username.text = username
        Glide.with(holder.avatar).load(user.avatar).placeholder(R.drawable.img_avatar_default).into(holder.avatar)
        holder.follow.setText(if (user.isFollowing == true) R.string.all_unfollow else R.string.profile_follow)
        holder.itemView.setOnClickListener { screen.onItemAction(it, 1025, username, user, position) }
        holder.follow.setOnClickListener {
            val followed = user.isFollowing == true
            screen.onItemAction(it, 1024, username, followed, position)
            // A guest is asked to sign in instead; only a signed-in reader's tap changes the state.
            if (SessionManager(it.context).isLoggedIn()) {
                user.isFollowing = !followed
                notifyItemChanged(position)
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_user_avatar)
        val name: TextView = view.findViewById(R.id.tv_user_name)
        val username: TextView = view.findViewById(R.id.tv_user_username)
        val follow: MaterialButton = view.findViewById(R.id.btn_user_follow)
    }
}
