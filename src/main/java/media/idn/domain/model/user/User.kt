package media.idn.domain.model.user

class User {
    // positional calls with [0] args
}
