{"data":[{"imageurl":"http://bettingtips.example/images/slide1.png"},{"imageurl":"http://bettingtips.example/images/slide2.png"},{"imageurl":"http://bettingtips.example/images/slide3.png"}]}
