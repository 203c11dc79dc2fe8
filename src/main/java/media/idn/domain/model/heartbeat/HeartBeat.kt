/*
 * Declares an empty type with no members.
 */
package media.idn.domain.model.heartbeat

/**
 * Has no fields, so an instance carries no data.
 */
class HeartBeat
