package media.idn.overview.presentation

/**
 * This class has no members or behaviour of its own.
 */
class OverviewResultConstant {

}
