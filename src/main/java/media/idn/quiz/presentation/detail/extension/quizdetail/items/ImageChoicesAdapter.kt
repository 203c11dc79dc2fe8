/*
 * Shows personality choices as images in a RecyclerView. Each image is loaded asynchronously
 * through Coil's shared image loader into the item's picture view. A tap on the card passes the
 * whole choice object to the optional callback. onCreateViewHolder builds only one holder type,
 * which makes the cast in onBindViewHolder hold.
 */
package media.idn.quiz.presentation.detail.extension.quizdetail.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import media.idn.quiz.R
import media.idn.quiz.databinding.ViewQuizDetailImageChoiceBinding
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.QuizType.Personality.PersonalityChoice

class ImageChoicesAdapter(
    private val items: List<PersonalityChoice>,
    private val onChoiceClick: ((PersonalityChoice) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ChoiceViewHolder.
        with((holder as ChoiceViewHolder).binding) {
            val choice = items[position]
            val imageLoader = Coil.imageLoader(picture.context)
            // The choice's choice value is used as the image source. The request loads straight
            // into picture, so a recycled view receives whatever request was enqueued for it most
            // recently.
            val request = ImageRequest.Builder(picture.context)
                .data(choice.choice)
                .target(picture)
                .build()
            imageLoader.enqueue(request)
            // The listener sits on imageCard rather than root, so only the card reacts to taps.
            imageCard.setOnClickListener { onChoiceClick?.invoke(choice) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ViewQuizDetailImageChoiceBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_quiz_detail_image_choice, parent, false)
        )
        return ChoiceViewHolder(binding)
    }

    class ChoiceViewHolder(
        val binding: ViewQuizDetailImageChoiceBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
