{"response":[
{"planname":"Silver Plan","planprice":"Rs 499 / week","planfeatures":"One match tip a day","buttontext":"Book Now","buttonurl":"http://bettingtips.example/buying-tips.php"},
{"planname":"Gold Plan","planprice":"Rs 1499 / month","planfeatures":"Every match tip, toss and session tips","buttontext":"Book Now","buttonurl":"http://bettingtips.example/buying-tips.php"}
]}
