package zenmetix

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.referee.RefereeInsert

/** The functions the member mappers wrap (no file makes one). */
interface PresentValidationTransform : (Any?) -> MemberPresentValidation
interface PresentValidationAltTransform : (Any?) -> MemberPresentValidation
interface HotSaleRankingRouteConfig : (Any?) -> RefereeInsert
