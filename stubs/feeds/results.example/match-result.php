{"response":[
{"title":"<b>MI beat CSK by 44 runs</b>","imgurl":"http://bettingtips.example/images/result1.png","content":"Mumbai Indians made <i>186/6</i> and bowled Chennai out for 142."},
{"title":"<b>India draw the 1st Test</b>","imgurl":"http://bettingtips.example/images/result2.png","content":"Rain took the last day at Perth."}
]}
