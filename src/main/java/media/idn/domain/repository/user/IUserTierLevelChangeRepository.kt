package media.idn.domain.repository.user


interface IUserTierLevelChangeRepository {

    fun subscribe(
        uuid: String,
        onError : (Throwable?) -> Unit,
        onLevelChange: (levelTierChange: UserTierLevelChange?) -> Unit
    )

    fun unsubscribe()
}
