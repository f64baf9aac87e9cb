package com.lannotix.fortpaymentsdk.domain.usecase

interface UseCase<I, O> {
    fun execute(request: I): O
}
