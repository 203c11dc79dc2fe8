/*
 * Article settings contract whose single operation resets the adult-warning date.
 */
package media.idn.domain.repository.article


interface IArticleConfigRepository {

    fun resetAdultWarningDate()
}
