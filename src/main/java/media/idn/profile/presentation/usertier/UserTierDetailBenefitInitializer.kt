/*
 * Supplies work for the benefit fragment by type: type 0 builds Koin parameters holding the
 * optional tier level argument, and any other type asks the view model to reload the announcement
 * and returns Unit.
 */
package media.idn.profile.presentation.usertier

import org.koin.core.parameter.parametersOf

class UserTierDetailBenefitInitializer(private val fragment: UserTierDetailBenefitFragment, private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        when(type){
            0 -> {
                var tierLevel: Int? = null
                with(fragment.arguments){
                    if(this != null){
                        // Checking containsKey keeps a missing argument as null instead of
                        // getInt's default of 0.
                        tierLevel = when(containsKey("param_tier_level")){
                            true -> getInt("param_tier_level")
                            else -> null
                        }
                    }
                }
                return parametersOf(tierLevel)
            }
            else -> {
                fragment.viewModel.value.handleIntent(UserTierDetailBenefitIntent.LoadAnnounce)
                return Unit
            }
        }

    }
}
