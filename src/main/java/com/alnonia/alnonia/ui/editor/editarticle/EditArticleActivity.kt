package com.alnonia.alnonia.ui.editor.editarticle

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.editor.ArticleViewModel
import com.alnonia.alnonia.ui.editor.EditorActivity
import kotlinx.android.synthetic.main.activity_editor.etTitle

/**
 * The article editor on a saved article (its "random_key"), as the preview's revision button opens
 * it: the article's title and text are loaded into the editor, and saving updates that article.
 */
class EditArticleActivity : EditorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = intent.getStringExtra("random_key") ?: return
        ViewModelProvider(this)[ArticleViewModel::class.java].loadArticle(key).observe(this) {
            if (it.status == Resource.Status.SUCCESS) {
                val article = it.data?.article ?: return@observe
                randomKey = article.randomKey ?: key
                isDraftSaved = true
                etTitle.setText(article.title)
                editor.html = article.content.orEmpty()
            }
        }
    }

    fun removeSectionAt(index: Int) {
        removeSection(index)
    }
}
