package app.cydenex.base.common.domain.repository.validation

import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.common.data.webservice.model.validate as validateResponse
import rx.Observable

/**
 * Unwraps each envelope the Observable emits: its data on success, otherwise an error (see
 * ZenithResponseDto.validate).
 */
fun <T> Observable<out ZenithResponseDto<T>>.validate(): Observable<T> =
    map { it.validateResponse() }
