package unnamed;

import java.util.List;

public interface RemoteApi2 {

    Object submit(String journeyId, Request2 request, a14<? super zgh<Reply>> $completion);

    Object fetch(String eventId, String journeyId, List<PointTagAnswer2> pointTagAnswers, a14<? super zgh<glm>> $completion);

}
